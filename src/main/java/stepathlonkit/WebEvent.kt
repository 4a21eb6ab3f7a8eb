package stepathlonkit

/** An event the Stepathlon page is sent (StepathlonActivity.sendEventToWeb), by its DOM event name. */
enum class WebEvent(val eventName: String) {
    /** The signed-in user's id token changed (empty when signed out), with the app's dark mode. */
    ID_TOKEN_UPDATED("idTokenUpdated"),
}
