/*
 * Three visibility flags for the overlay, CTA and seekbar; the empty companion can host extension
 * functions.
 */
package app.videos

internal data class VideosOverlayVisibilityState(
    val shouldShowOverlay: Boolean,
    val shouldShowCta: Boolean,
    val shouldShowSeekbar: Boolean,
) {
    companion object
}
