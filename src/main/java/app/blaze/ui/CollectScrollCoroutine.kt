package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectScrollCoroutine(private val host: PlayerFragment) {

    /**
     * Only the newest emission is fully handled; a newer one cancels the running handler.
     */
    suspend fun run() {
        host.viewModel.ctaVisibilityFlowCopy.collectLatest { state ->
            // The handler runs at once (it launches the switch), so it needs no continuation.
            ScreenModeEventHandler(host, null).invoke(state, null)
        }
    }
}
