package events

/** What the stories players are told on [com.ixsafen.blazesdk.shared.BlazeSDK.dismissPlayerEventFlow]. */
enum class StoriesEventType {
    DISMISS_STORIES_PLAYER,
}
