/*
 * Passes each playback progress pair to a new SeekPositionHandler; collectLatest cancels a run
 * that is still going when a newer value arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class ObserveSeekFlowCollector(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.playbackProgress.collectLatest { SeekPositionHandler(fragment)(it) }
    }
}
