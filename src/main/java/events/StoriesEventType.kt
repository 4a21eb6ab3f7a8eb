package events

/** What the kit asks of its open players ([com.ixsafen.blazesdk.shared.BlazeSDK.dismissPlayerEventFlow]): to close. */
enum class StoriesEventType {
    DISMISS_STORIES_PLAYER,
    DISMISS_MOMENTS_PLAYER,
}
