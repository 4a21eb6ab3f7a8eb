/*
 * Applies an overlay visibility state to the page the pager currently shows, and does nothing when
 * there is no adapter.
 */
package app.blaze.ui

import app.videos.VideosOverlayVisibilityState

internal class HandlePlaybackEventCoroutine(private val host: PlayerFragment) {

    suspend fun run(value: VideosOverlayVisibilityState) {
        val binding = host.itemTransition
        host.videosAdapter?.updateVideoState(value, binding.blazeVideosViewPager.currentItem)
    }
}
