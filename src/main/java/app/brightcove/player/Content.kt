package app.brightcove.player

/**
 * What the player screen shows in place of the video.
 */
enum class Content {
    Error,
}
