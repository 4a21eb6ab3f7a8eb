/*
 * Hands each blocked-interaction value to BlazeVideosBlockInteractionLambda, with collectLatest
 * cancelling the previous call when a newer value arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectStateCoroutine(private val host: PlayerFragment) {

    suspend fun run() {
        host.viewModel.isUserInteractionBlocked.collectLatest(
            BlazeVideosBlockInteractionLambda(host)
        )
    }
}
