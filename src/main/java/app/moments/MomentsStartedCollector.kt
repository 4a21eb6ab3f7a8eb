package app.moments

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's moments list and hands each one to [ViewPagerItemsCollector].
 */
internal class MomentsStartedCollector(
    private val fragment: MomentsFragment,
) {
    /**
     * A newer list cancels handling of the previous one before it finishes.
     */
    suspend fun run() {
        fragment.viewModel.playablesState.collectLatest { items ->

            ViewPagerItemsCollector(fragment).emit(items)
        }
    }
}
