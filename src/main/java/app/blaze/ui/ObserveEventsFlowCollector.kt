/*
 * Runs a new PlayerStateHandler for each playback state; collectLatest cancels an unfinished run
 * when a newer state arrives.
 */
package app.blaze.ui

import kotlinx.coroutines.flow.collectLatest

internal class ObserveEventsFlowCollector(private val fragment: PlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.playbackStateFlow.collectLatest { PlayerStateHandler(fragment)(it) }
    }
}
