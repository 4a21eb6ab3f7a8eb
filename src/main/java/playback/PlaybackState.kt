package playback

/**
 * The player's state as its events report it: the end of the item, and the errors the player's
 * error handler sets (no connection, expired assets, an image that fails, anything else).
 */
enum class PlaybackState {
    STATE_ENDED,
    STATE_ERROR_INTERNET_CONNECTION,
    STATE_ERROR_ASSET_EXPIRY,
    STATE_ERROR_IMAGE,
    STATE_ERROR_UNKNOWN,
}
