package app.moments

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's player actions and hands each one to [MomentsStateCollector].
 */
internal class MomentsCreatedCollector(
    private val fragment: MomentsFragment,
) {
    /**
     * collectLatest drops the handling of an older action as soon as a newer one arrives.
     */
    suspend fun run() {
        fragment.viewModel.playerActionFlow.collectLatest { uiState ->

            MomentsStateCollector(fragment).emit(uiState)
        }
    }
}
