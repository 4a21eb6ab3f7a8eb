package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class PlayerViewModelStateCollector(
    private val owner: MomentsFragment
) {

    suspend fun collect() {
        val viewModel = owner.viewModel as MomentsPlayerViewModel
        // collectLatest cancels the previous handler when a new (position, duration) arrives, so
        // only the latest one finishes its work.
        @Suppress("UNCHECKED_CAST")
        viewModel.playbackProgress.collectLatest(ItemRangeSync(owner, null) as suspend (Pair<Long, Long>) -> Unit)
    }
}
