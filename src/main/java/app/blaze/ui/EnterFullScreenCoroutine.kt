/*
 * Switches the player into full screen by recording landscape orientation and publishing
 * FULL_SCREEN_ON on the CTA state flow. It then redraws the full-screen button on the current page
 * and turns immersive mode off.
 */
package app.blaze.ui

import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import videos.player.PlaybackUiState

internal class EnterFullScreenCoroutine(private val host: PlayerFragment) {

    suspend fun run() = host.run {
        val binding = itemTransition
        val userInteraction = viewModel
        val expandedState = PlaybackUiState.FULL_SCREEN_ON
        userInteraction.orientation = BlazeAnalyticsOrientation.LANDSCAPE
        // Because this copies orientation after it is set, both fields end up LANDSCAPE.
        userInteraction.previousOrientation = userInteraction.orientation
        userInteraction.ctaStateFlow.value = expandedState
        videosAdapter?.updateFullScreenButton(
            position = binding.blazeVideosViewPager.currentItem,
            playbackState = expandedState,
        )
        immersiveModeController?.setImmersiveMode(false)
    }
}
