package connectionstate

/** The connection-error screen: its retry form, or on to the registration form once it loads. */
sealed class ConnectionState {
    data class Content(val loading: Boolean = false, val errorLabelVisible: Boolean = false) : ConnectionState()
    data object Navigate : ConnectionState()
}
