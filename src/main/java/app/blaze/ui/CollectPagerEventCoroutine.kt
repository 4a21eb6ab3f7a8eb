/*
 * Sends each overlay visibility state to HandlePlaybackEventCoroutine, cancelling any unfinished
 * handler when a newer state arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectPagerEventCoroutine(private val host: PlayerFragment) {

    suspend fun run() {
        host.viewModel.overlayState.collectLatest(
            HandlePlaybackEventCoroutine(host)::run
        )
    }
}
