/*
 * Runs a story player screen. It takes stories and the current story from the data source's
 * repository, and it hands page changes, data source events and screen events to collector objects
 * launched in viewModelScope. Close and finish requests go out as events on one shared flow, which
 * other code reads through `storyEvents`. Helpers built by the provider classes are created lazily
 * from this instance. When the view model is cleared, it resets the interaction session, tells the
 * navigator the pager closed and starts cleanup on `ioScope`.
 */
package com.torsano.ui.pager

import android.content.res.Configuration
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope

import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story



import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch


import ri.BaseViewModel
import ri.PagerClosedEvent

import vl.AnalyticsTrackerProvider
import vl.CloseEvent
import vl.PagerState
import vl.CurrentPageCollector
import vl.DataSourceEventCollector
import vl.FinishRequestEvent
import vl.PageCacheProvider
import vl.PageLoaderProvider
import vl.PageRequestsProvider
import vl.PagerCleanupTask
import vl.PagerNavigatorProvider
import vl.ScreenEventCollector
import vl.ShareManagerProvider
import vl.StoryListFlow

import wl.debug

import datasource.StorytellerDataSource
import com.torsano.data.settings.InteractionService
import km.ScreenEvents

open class StoryPagerViewModel(
    val dataSource: StorytellerDataSource,
    private val scope: CoroutineScope,
    private val interactionService: InteractionService,
    private val screenEventsFlow: ScreenEvents,
    private val ioScope: CoroutineScope,
) : BaseViewModel(), LifecycleObserver {
    val storyRepository = dataSource.storyRepository
    /**
     * The new Job is a child of viewModelScope's job, so this scope is cancelled when the view
     * model is cleared, while cancelling it leaves viewModelScope running.
     */
    val coroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext.job))

    /**
     * Each lazy helper below is built from its provider, given this view model, on the first read
     * of `.value` and reused after that.
     */
    private val pageLoader = lazy(PageLoaderProvider(this))
    private val deepLinkHandler = lazy(PagerNavigatorProvider(this))
    internal val analyticsTracker = lazy(AnalyticsTrackerProvider(this))
    internal val shareManager = lazy(ShareManagerProvider(this))
    internal val pageCache = lazy(PageCacheProvider(this))

    init {
        // Kotlin runs initializers and init blocks top to bottom, so these collectors are launched
        // before the fields declared further down are assigned.
        storyRepository.pageChanges().onEach(CurrentPageCollector(this, null)).launchIn(viewModelScope)

        dataSource.events.onEach(DataSourceEventCollector(this, null)).launchIn(viewModelScope)
    }

    val isLoading = MutableStateFlow(false)
    /** Whether the player only previews its story; its pages count as seen once it no longer does. */
    val isPreviewModeEnabled = MutableStateFlow(false)
    private val isSharing = MutableStateFlow(false)
    val isRequestingFinish = MutableStateFlow(false)

    internal var storyIndex: Int = 0

    val pageRequests = lazy(PageRequestsProvider(this))

    /**
     * With replay 0, an emission that arrives while nothing is subscribed is lost; with
     * subscribers, up to 8192 undelivered events wait before the oldest is dropped, so tryEmit
     * never fails.
     */
    private val pageEvents = MutableSharedFlow<FinishRequestEvent>(0, 8192, BufferOverflow.DROP_OLDEST)
    /**
     * This mutable flow receives the finish and close events; outside code sees only the read-only
     * `storyEvents` view of it.
     */
    private val pageEventsReadOnly = MutableSharedFlow<Any>(0, 8192, BufferOverflow.DROP_OLDEST)
    internal val storyEvents = pageEventsReadOnly.asSharedFlow()
    internal val selectedPageId = MutableStateFlow<String?>(null)
    internal var isClosing: Boolean = false
    internal var isPaused: Boolean = false

    /**
     * A replay of 8192 means each new subscriber first receives up to 8192 earlier values.
     */
    private val screenEventsFlowInternal = MutableSharedFlow<Any?>(8192, 8192, BufferOverflow.DROP_OLDEST)

    init {
        screenEventsFlowInternal.asSharedFlow()
    }

    /**
     * Eagerly starts collecting as soon as the view model exists, and the list holds two spacer
     * stories until StoryListFlow first emits.
     */
    private val storyList: StateFlow<List<Story>> = StoryListFlow(storyRepository.storiesState).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        listOf(Story.SPACER, Story.SPACER),
    )

    init {
        // Log when the ViewModel is created
        BaseViewModel.loggingService().debug(
            "${javaClass.simpleName}: dataLoaded, stories = $storyList, currentStory = ${getCurrentStory().id}",
        )

        observeScreenEvents()
    }

    internal fun observeScreenEvents() {

        screenEventsFlow.events.onEach(ScreenEventCollector(this, null)).launchIn(viewModelScope)
    }

    fun onRequestFinish(
        isSuccess: Boolean,
        reason: ClosedReason? = null,
        reasonValue: String? = null,
    ) {
        // An explicit reason wins; otherwise reasonValue is matched against each entry's
        // serializedValue, and value is null when nothing matches.
        val value = reason ?: reasonValue.orEmpty().let {
            ClosedReason.entries.find { reason -> reason.serializedValue == it }
        }
        BaseViewModel.loggingService().log(
            "${javaClass.simpleName}: onRequestFinish, storyIndex = ${storyRepository.stories.value.indexOf(
                getCurrentStory(),
            )}, storyId = ${getCurrentStory().id}",
            "Storyteller",
        )
        // indexOf returns -1 when the current story is not in the list, for example when
        // getCurrentStory fell back to Story.EMPTY, so listeners may receive index -1.
        val index = storyRepository.stories.value.indexOf(getCurrentStory())
        val storyId = getCurrentStory().id
        getCurrentPage()?.playCardUri
        pageEventsReadOnly.tryEmit(
            FinishRequestEvent(
                index,
                storyId,
                isSuccess,
                value,
            ),
        )
    }

    final override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled by the time onCleared runs, so the cleanup is
        // launched on ioScope, where it can still run.
        interactionService.sessionHolder.session = InteractionSession.EMPTY
        deepLinkHandler.value.events.tryEmit(PagerClosedEvent)
        ioScope.launch(block = PagerCleanupTask(this, null))
    }

    internal fun getCurrentPage(): Page? {
        // The state map is read while holding the repository's lock; the search then works on that
        // map, and the result is null when no state's story matches the current story id.
        val storyStates = synchronized(storyRepository) { storyRepository.storyStates }
        return storyStates.values.find {
            it.story.id == getCurrentStory().id
        }?.pageFlow?.value
    }

    /**
     * Returns Story.EMPTY instead of null, so callers can read `.id` without a null check.
     */
    internal fun getCurrentStory(): Story =
        storyRepository.currentStory.value ?: Story.EMPTY

    /** The player's state: the story shown, its dismissal's tracking and its end. */
    val stateFlow = MutableStateFlow(PagerState(this))

    /** Asks the screen to close, [animated] or not, for [reason]. */
    fun close(animated: Boolean, reason: ClosedReason) {
        pageEventsReadOnly.tryEmit(CloseEvent(animated, reason))
    }

    /**
     * Only logs the new orientation.
     */
    fun updateConfiguration(configuration: Configuration) {
        BaseViewModel.loggingService().debug("${javaClass.simpleName}: updateConfiguration, orientation = ${configuration.orientation}")
    }

    companion object
}
