package resources

/** The video player's picture-in-picture action icons. */
object Drawables {
    val pauseIcon = R.drawable.ic_pause
    val playIcon = R.drawable.ic_play
}
