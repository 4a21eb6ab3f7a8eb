package playback

/** The inline player's carry-on state is the full-screen player's host's: one object under both names. */
typealias InlineVideoHost = VideoPlayerHost
