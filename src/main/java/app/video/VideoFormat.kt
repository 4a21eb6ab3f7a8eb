package app.video

/** The stream format a player is loaded from. */
enum class VideoFormat {
    MP4,
}
