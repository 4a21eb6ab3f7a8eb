/*
 * Builds the pager's state streams from components taken from the injected scope. Playback, clips
 * state and the clip list are combined into pager content, the index of the playing clip and a
 * mapped clip list, and each is shared eagerly in viewModelScope with a starting value. On
 * construction it starts forwarding screen events into a buffered shared flow. When cleared it
 * flushes analytics on the IO scope and posts a closed event.
 */
package com.torsano.ui.pager

import analytics.ClipsAnalyticsTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import clips.PagerContent
import clips.PagerEffect
import clips.PagerLoading
import common.BaseViewModel
import common.ClipsAnalytics
import common.ClipsAnalyticsImpl
import common.ClipsClosedEvent
import di.ScopeComponent
import events.ScreenEvent
import events.ScreenEventsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.ClipsData
import model.empty
import scope.Scope

internal class ClipPagerViewModel(
    private val scope: Scope,
    private val clipsAnalyticsTracker: ClipsAnalyticsTracker,
    private val screenEventsFlow: ScreenEventsFlow,
    private val ioScope: CoroutineScope
) : BaseViewModel(), LifecycleObserver {

    companion object

    /**
     * Every lookup casts scope to ScopeComponent, so a scope of another type throws
     * ClassCastException: lazy members throw on first access, and the other members throw during
     * construction.
     */
    private val analytics: ClipsAnalytics by lazy { (scope as ScopeComponent).clipsAnalytics() }
    val playback by lazy { (scope as ScopeComponent).playbackFlow() }
    val state by lazy { (scope as ScopeComponent).clipsState() }
    val stateFlow =
        state.map { it.clips }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val clipRepository = (scope as ScopeComponent).clipRepository()
    private val clipsConfig = (scope as ScopeComponent).clipsConfig()
    val clipsFlow =
        (scope as ScopeComponent).clipsStore().clips().stateIn(viewModelScope, SharingStarted.Eagerly, ClipsData.empty())

    /**
     * indexOf gives -1 when the playing clip is not in the list, matching the starting value. For
     * example, clips [a, b, c] with b playing gives 1.
     */
    val visibleClipsFlow: StateFlow<Int> = clipsFlow.combine(playback) { clips, clip -> clips.indexOf(clip) }.stateIn(
        viewModelScope, SharingStarted.Eagerly, -1
    )
    private val resumedState = MutableStateFlow(true)// StateFlow<Boolean>
    val loadingFlow: StateFlow<Boolean> = resumedState.asStateFlow()

    /**
     * combine waits until all three sources have emitted, so PagerLoading stays until then. The
     * empty catch ends the stream silently on an upstream error and leaves the last value in
     * place.
     */
    private val pagedFlow =
        combine(playback, state, clipsFlow) { clip, clipsState, clips ->
            PagerContent(clip, clipsState, clips, clipsConfig)
        }
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PagerLoading)

    private val pausedState = MutableStateFlow(false) // StateFlow<Boolean>
    val busyState = MutableStateFlow(false) // StateFlow<Boolean>

    private val queue by lazy { (scope as ScopeComponent).clipsQueue() }
    /**
     * There is no replay, a buffer of 8192 and drop-oldest, so emit never suspends. A lagging
     * subscriber loses the oldest events, and with no subscriber the events are discarded.
     */
    private val actionsFlow = MutableSharedFlow<ScreenEvent>(0, 8192, BufferOverflow.DROP_OLDEST)

    /**
     * init runs in declaration order, so actionsFlow and screenEventsFlow are already set when
     * loadClips starts collecting.
     */
    init {
        loadClips()
    }

    /**
     * With a buffer of one and drop-oldest, only the newest undelivered effect is kept.
     */
    private val effectChannel = MutableSharedFlow<PagerEffect>(0, 1, BufferOverflow.DROP_OLDEST)
    private val effectFlow = effectChannel.asSharedFlow()

    override fun onCleared() {
        // The flush runs on ioScope because viewModelScope is cancelled once the model is cleared.
        ioScope.launch {
            clipsAnalyticsTracker.flush()
        }
        super.onCleared()
        (analytics as ClipsAnalyticsImpl).eventBus.post(ClipsClosedEvent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        pausedState.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pausedState.value = false
    }

    /**
     * Each call launches another collector, so every screen event is forwarded once per call.
     */
    fun loadClips() {
        screenEventsFlow.events.onEach {
            actionsFlow.emit(it)
        }.launchIn(viewModelScope)
    }
}
