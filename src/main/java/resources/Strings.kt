package resources

/** The video player's messages. */
object Strings {
    val videoUnavailable = R.string.rwc_video_unavailable
}
