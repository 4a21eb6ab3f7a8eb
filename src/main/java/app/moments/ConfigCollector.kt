package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class ConfigCollector(
    private val owner: MomentsFragment
) {

    suspend fun collect() {
        val viewModel = owner.viewModel as MomentsPlayerViewModel
        // Each value from visibilityFlow is handled by a fresh ToggleStateCollector, and a newer value
        // cancels a handler that is still running.
        viewModel.visibilityFlow.collectLatest { ToggleStateCollector(owner).collect(it) }
    }
}
