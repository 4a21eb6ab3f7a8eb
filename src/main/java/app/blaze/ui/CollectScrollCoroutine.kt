package app.blaze.ui

import videos.player.VideoPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal class CollectScrollCoroutine(private val host: PlayerFragment) {

    /**
     * Only the newest emission is fully handled; a newer one cancels the running handler.
     */
    suspend fun run() {
        (host.viewModel as VideoPlayerViewModel).ctaVisibilityFlowCopy.collectLatest(
            ScreenModeEventHandler(host)::run
        )
    }
}
