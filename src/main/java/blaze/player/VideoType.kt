package blaze.player

/** The kinds of video a player is built for: long videos cached on disk, shorts streamed. */
enum class VideoType { LONG_VIDEO, SHORTS }
