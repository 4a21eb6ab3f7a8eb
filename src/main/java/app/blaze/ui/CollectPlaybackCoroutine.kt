/*
 * Sends each visibility flag to ApplyVisibilityCoroutine, cancelling any unfinished handler when a
 * newer flag arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectPlaybackCoroutine(private val host: PlayerFragment) {

    suspend fun run() {
        host.viewModel.visibilityFlow.collectLatest(
            ApplyVisibilityCoroutine(host)::run
        )
    }
}
