/*
 * Hands each emitted list of playables to a new UpdateVideosListHandler; collectLatest drops an
 * unfinished run when a newer list arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class ObserveRecordsFlowCollector(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.playablesState.collectLatest { UpdateVideosListHandler(fragment)(it) }
    }
}
