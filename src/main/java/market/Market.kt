package market

/** Where in the app a video was opened from, as the player's analytics name it. */
enum class Market(private val label: String) {
    VideoLanding("video-landing");

    fun value() = label
}
