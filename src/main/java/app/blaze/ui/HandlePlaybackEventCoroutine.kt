package app.blaze.ui

import app.videos.VideosOverlayVisibilityState

class HandlePlaybackEventCoroutine(private val host: PlayerFragment) {

    suspend fun run(value: VideosOverlayVisibilityState) {
        val binding = host.itemTransition
        // The overlay state applies only to the page the pager currently shows.
        host.videoPlayerAdapter?.updateVideoState(
            position = binding.blazeVideosViewPager.currentItem,
            state = value,
        )
    }
}
