package playback

/**
 * The player's state as its events report it. The first four carry the player's own state codes
 * (idle 1, buffering 2, ready 3, ended 4), which the state forwarder matches; the rest are set by
 * the player's error handler and end-of-item events and carry no player code. The screens branch
 * on the declaration order.
 */
enum class PlaybackState(val code: Int) {
    STATE_IDLE(1),
    STATE_BUFFERING(2),
    STATE_READY(3),
    STATE_ENDED(4),
    STATE_ERROR_ASSET_EXPIRY(-1),
    STATE_ERROR_IMAGE(-1),
    STATE_ERROR_UNKNOWN(-1),
    STATE_MEDIA_ITEM_PLAYBACK_ENDED(-1),
    STATE_ERROR_INTERNET_CONNECTION(-1),
}
