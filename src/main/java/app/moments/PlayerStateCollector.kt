/*
 * Passes each playbackStateFlow value to a new PlayerStateHandler. collectLatest cancels a handler
 * that is still running when a newer state arrives.
 */
package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class PlayerStateCollector(
    private val owner: MomentsFragment
) {

    suspend fun collect() {
        val viewModel = owner.viewModel as MomentsPlayerViewModel
        viewModel.playbackStateFlow.collectLatest { PlayerStateHandler(owner).handle(it) }
    }
}
