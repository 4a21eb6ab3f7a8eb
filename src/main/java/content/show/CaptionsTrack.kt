package content.show

/**
 * An item that may carry closed captions: a story page, a moment or a video.
 */
interface CaptionsTrack {
    val closedCaptions: List<Any?>?

    /** Whether captions are on for this item; the players' captions toggle sets it. */
    var isSelected: Boolean

    /** True when the item has at least one captions track; the captions button is dimmed otherwise. */
    fun hasCaptions(): Boolean = !closedCaptions.isNullOrEmpty()
}
