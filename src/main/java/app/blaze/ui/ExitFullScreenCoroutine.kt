/*
 * Switches the player out of full screen by recording portrait orientation and publishing
 * FULL_SCREEN_OFF on the CTA state flow. It then redraws the full-screen button on the current
 * page and turns immersive mode on.
 */
package app.blaze.ui

import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import videos.player.PlaybackUiState

internal class ExitFullScreenCoroutine(private val host: PlayerFragment) {

    suspend fun run() = host.run {
        val binding = itemTransition
        val userInteraction = viewModel
        val collapsedState = PlaybackUiState.FULL_SCREEN_OFF
        userInteraction.orientation = BlazeAnalyticsOrientation.PORTRAIT
        // Because this copies orientation after it is set, both fields end up PORTRAIT.
        userInteraction.previousOrientation = userInteraction.orientation
        userInteraction.ctaStateFlow.value = collapsedState
        videosAdapter?.updateFullScreenButton(
            position = binding.blazeVideosViewPager.currentItem,
            playbackState = collapsedState,
        )
        immersiveModeController?.setImmersiveMode(true)
    }
}
