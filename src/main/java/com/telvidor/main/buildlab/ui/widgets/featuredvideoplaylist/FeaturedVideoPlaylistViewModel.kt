/*
 * Drives a featured video playlist card. A Visible event or an index selection expands the card,
 * sets progress to zero and starts a ticker that moves progress from 0 to 1 over ten seconds. A
 * card click is forwarded as a navigation callback. The ticker runs as a flow on the io
 * dispatcher, and its Job is kept in playbackJob. That Job is cancelled before each restart and
 * again in onCleared, so a restart always begins from a fresh count.
 */
package com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist

import app.refresh.RefreshViewModel
import app.video.ui.CardState
import app.video.ui.FeaturedVideoPlaylistEvent
import playlist.PlaylistIndexSelected
import playlist.PlaylistCardClicked
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import com.pl.library.sso.core.concurrency.DispatcherProvider

class FeaturedVideoPlaylistViewModel(
    private val dispatcherProvider: DispatcherProvider
) : RefreshViewModel<CardState, FeaturedVideoPlaylistEvent>() {

    /**
     * Handle of the current progress ticker. It is null before the first start and after
     * onCleared.
     */
    private var playbackJob: Job? = null
    /**
     * Index from the last PlaylistIndexSelected event, copied into state. A Visible event leaves
     * it unchanged.
     */
    private var selectedIndex: Int = 0

    override fun onCleared() {
        playbackJob?.cancel()
        playbackJob = null
    }

    override fun initialState() = CardState(0, 0f, false)

    override suspend fun handleAction(event: FeaturedVideoPlaylistEvent) {
        when (event) {

            // Becoming visible restarts the ticker from zero progress but keeps the current
            // selection.
            FeaturedVideoPlaylistEvent.Visible -> {
                updateState { forwardState ->
                    forwardState.copy(
                        isExpanded = true,
                        progress = 0f
                    )
                }
                if (state.isExpanded) startCollecting() else {
                    playbackJob?.cancel()
                    playbackJob = null
                }
            }

            is PlaylistIndexSelected -> {
                // Picking an item resets progress, so the new item gets the full ten seconds.
                selectedIndex = event.index
                updateState { forwardState ->
                    forwardState.copy(
                        selectedIndex = selectedIndex,
                        progress = 0f,
                        isExpanded = true
                    )
                }
                if (state.isExpanded) startCollecting() else {
                    playbackJob?.cancel()
                    playbackJob = null
                }
            }

            is PlaylistCardClicked -> dispatchCallback { InternalPlaylistEvent.Navigate(event) }

        }
    }


    fun startCollecting() {
        playbackJob?.cancel()
        // 10 seconds gives 10000 ms and the step is 1 ms, so the loop runs 10000 times. After k
        // steps, progress is 1 - (10000 - k) / 10000, for example 0.25 after 2500 steps. Because
        // the duration is an exact multiple of the step, remaining reaches 0 exactly and progress
        // ends at 1f.
        val duration = 10.seconds.inWholeMilliseconds
        val interval = 1.milliseconds.inWholeMilliseconds
        // Advances the card's progress until the display time has run out.
        playbackJob = flow<Unit> {
            var remaining = duration
            while (remaining > 0) {
                delay(interval)
                remaining -= interval
                updateState { forwardState ->
                    forwardState.copy(
                        progress = 1f - remaining.toFloat() / duration
                    )
                }
            }
        }
            .flowOn(dispatcherProvider.io()).launchIn(viewModelScope)
    }
}
