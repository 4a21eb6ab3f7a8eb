package blvideo

/** What the video player screen does once: share the web address of the video or playlist. */
sealed class BlVideoEffect {
    data class Share(val url: String) : BlVideoEffect()
}
