package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class PlayerViewModelStateCollector(
    private val owner: MomentsFragment
) {

    suspend fun collect() {
        val viewModel = owner.viewModel as MomentsPlayerViewModel
        // collectLatest cancels the previous handler when a new player event arrives, so only the
        // latest event finishes its work.
        viewModel.playerEvents.collectLatest(ItemRangeSync(owner))
    }
}
