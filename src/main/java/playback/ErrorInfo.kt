package playback

/**
 * Why the player moved to a media item, by the player's transition reason code: 0 the item
 * repeats, 1 the previous one ended, 2 a seek, 3 the playlist changed.
 */
enum class ErrorInfo(val code: Int) {
    ErrorWhileFix(0),
    ErrorComplete(1),
    ErrorNext(2),
    ErrorPrevious(3),
}
