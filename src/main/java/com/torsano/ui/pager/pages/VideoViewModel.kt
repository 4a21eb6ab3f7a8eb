/*
 * Sets up the view model for a video page. On creation it starts a PlaybackObserver for this story
 * and page, and launches videoStart. It then collects five flows in viewModelScope and passes each
 * value to a matching video handler: progress, engagement (used twice), playback, and engagement
 * paired with the player's state. playingState is the page's primary state. As a PreloadTag, the
 * instance removes itself from the loading manager's prefetcher when detached.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.StorytellerPlayer
import datasource.StorytellerDataSource
import zl.PreloadTag
import logging.LoggingService as LoggingService2
import dm.PlaybackObserver
import kotlinx.coroutines.CoroutineScope
import util.LoadingManager

internal class VideoViewModel internal constructor(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: CoroutineScope,
    private val loadingManager: LoadingManager,
    storytellerPlayer: StorytellerPlayer,
    internal val loggingService: LoggingService2
) : BasePageViewModel(dataSource, storyViewModel, storyId, pageId, scope, storytellerPlayer), PreloadTag {

    companion object

    internal val storytellerPlayer2: StorytellerPlayer = storytellerPlayer

    internal var playerJob: Job? = null
    internal val playingState = MutableStateFlow(false)
    val bufferingState = MutableStateFlow(false)
    val endedState = MutableStateFlow(false)
    /**
     * True only when the page is engaged, the story is playing and the app is not backgrounded.
     * Eager sharing gives false until the sources emit.
     */
    val progressState: StateFlow<Boolean> = combine(
        engagementFlow,
        storyViewModel.getPlayingState(),
        storyViewModel.getBackgrounded()
    ) { engaged, playing, backgrounded ->
        engaged && playing && !backgrounded
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val sourceState = MutableStateFlow<String?>(null)
    private val loadedSources = LinkedHashMap<String, String>()

    override fun getPrimaryState(): StateFlow<Boolean> = playingState

    init {
        PlaybackObserver(
            adRepository,
            storytellerPlayer,
            story,
            storyIndex,
            page,
            viewModelScope
        )
            .start()

        viewModelScope.launch {
            videoStart(this@VideoViewModel)
        }

        progressState
            .onEach {
                videoProgress(this@VideoViewModel, it)
            }
            .launchIn(viewModelScope)

        engagementFlow
            .onEach {
                videoEngagement(this@VideoViewModel, it)
            }
            .launchIn(viewModelScope)

        getPlaybackFlow()
            .onEach {
                videoPlayback(this@VideoViewModel, it)
            }
            .launchIn(viewModelScope)

        // The combine lambda calls videoState for every new pair. The flow is cold, so that call
        // happens only because launchIn collects it.
        combine(
            engagementFlow,
            storytellerPlayer.getPlayerState()
        ) { engaged, playerState ->
            videoState(this@VideoViewModel, engaged, playerState)
        }
            .launchIn(viewModelScope)

        engagementFlow
            .onEach {
                videoSummary(this@VideoViewModel, it)
            }
            .launchIn(viewModelScope)
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base detach logic, so this instance stays registered with the prefetcher
        // until then.
        loadingManager.prefetcher.unregister(this)
    }
}
