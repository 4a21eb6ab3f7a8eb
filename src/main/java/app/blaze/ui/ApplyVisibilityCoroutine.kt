/*
 * Hides the preview image on the pager's current page, but only when the host allows it and
 * enabled is true.
 */
package app.blaze.ui

internal class ApplyVisibilityCoroutine(private val host: PlayerFragment) {

    suspend fun run(enabled: Boolean) {
        host.itemTransition.apply {
            if (host.shouldApplyVisibility() && enabled) {
                host.videosAdapter?.hidePreviewImage(position = blazeVideosViewPager.currentItem)
            }
        }
    }
}
