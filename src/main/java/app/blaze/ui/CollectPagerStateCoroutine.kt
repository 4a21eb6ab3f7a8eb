/*
 * Sends each player action to HandleUiEventCoroutine, newest action winning; the cast requires the
 * host's view model to be a VideoPlayerViewModel.
 */
package app.blaze.ui

import videos.player.VideoPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal class CollectPagerStateCoroutine(private val host: PlayerFragment) {

    suspend fun run() {
        (host.viewModel as VideoPlayerViewModel).playerActionFlow.collectLatest(
            HandleUiEventCoroutine(host)::run
        )
    }
}
