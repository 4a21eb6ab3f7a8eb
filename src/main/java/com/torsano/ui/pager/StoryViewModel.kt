/*
 * Drives one story inside the pager. It looks up the story's state in the pager's shared
 * repository by id and exposes that state's page flow combined with background, share and pause
 * flags as flows for the UI. Init launches PageLoadTask and starts observePage, and all collection
 * runs in viewModelScope. performPageAction and sharePage first record a UserActivity through the
 * analytics object held in `isPlaying`, but only when both story and page are non-empty, and then
 * act on the current page by its action type or share method. onCleared also removes this instance
 * from the prefetch queue.
 */
package com.torsano.ui.pager

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import aj.StorytellerScopeImpl

import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.ShareMethodDto

import dm.AdPlacement


import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ll.DownloadService

import util.LoadingManager
import ri.OpenLinkEvent
import ri.WebLinkManager
import ri.playStoreIntent
import ri.uriFromString

import rl.resolveCategory

import um.ShareHelper

import vl.BackgroundStateCombiner
import vl.LinkHandlerProvider
import vl.PageActionFlow
import vl.PageDownloadTask
import vl.PageLoadTask
import vl.PagePlaybackCombiner
import vl.PagePlaybackObserver
import vl.PageReadyFlow
import vl.PageStateCombiner
import vl.PagerState
import vl.ShareHelperProvider
import vl.ShareStateCombiner
import vl.StoryAnalyticsProvider

import logging.LoggingService

import datasource.StoryState as StoryPageState
import yi.StoryPrefetcher
import datasource.StoryRepository
import yi.WebLinkContext

import zl.Prefetcher
import kotlinx.coroutines.CoroutineScope

class StoryViewModel(
    storyId: String,
    private val storyPagerViewModel: StoryPagerViewModel,
    val playbackMode: StoryPlaybackMode,
    private val scope: CoroutineScope,
    private val loadingManager: LoadingManager,
    val webLinkManager: WebLinkManager,
    val downloadService: DownloadService,
    private val loggingService: LoggingService,
) :
    ViewModel(), LifecycleObserver, Prefetcher {
    internal var downloadJob: Job? = null
    internal val isPlaying = lazy(StoryAnalyticsProvider(this))
    internal val isInteracting = lazy(LinkHandlerProvider(this))
    internal val pageRequests = lazy(ShareHelperProvider(this))
    /**
     * The constructor's scope must be a StorytellerScopeImpl; any other scope makes this cast
     * throw ClassCastException during construction.
     */
    internal val analyticsTracker: WebLinkContext = (scope as StorytellerScopeImpl).webLinkContext()
    /**
     * Despite its name, this holds the pager's StoryRepository, shared by every story view model
     * of that pager.
     */
    internal val shareManager: StoryRepository = storyPagerViewModel.storyRepository
    private val prefetcher: StoryPrefetcher = storyPagerViewModel.dataSource.storyPrefetcher()
    private val isBackgrounded = MutableStateFlow(false)
    private val isPaused = MutableStateFlow(false)
    /**
     * Keeps at most one undelivered event and drops the older one, so tryEmit always succeeds.
     */
    private val pageStateEvents = MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * The state is looked up once at construction; an unknown id gives the empty state, so
     * getPageFlow always has a flow to return.
     */
    private val storyState: StoryPageState = shareManager.storyStatesById()[storyId] ?: StoryPageState.empty()

    /**
     * Reads false until the combined flow first emits, and it is recomputed whenever the page or
     * the background flag changes.
     */
    private val pageProvider: StateFlow<Boolean> =
        combine(
            PageReadyFlow(getPageFlow()),
            isBackgrounded,
            BackgroundStateCombiner(null),
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )

    private val pageState = combine(
        pageProvider,
        getPageFlow(),
        PageStateCombiner(null),
    )

    private val actionEvents = PageActionFlow(getPageFlow())

    private val isSharing = MutableStateFlow(false)

    private val combinedPageState = combine(
        getPageFlow(),
        isBackgrounded,
        PagePlaybackCombiner(this, null),
    )

    /**
     * This runs before isAd, isInterrupted and playingState below are assigned, since initializers
     * run in declaration order.
     */
    init {
        viewModelScope.launch(block = PageLoadTask(this, null))
        observePage()
    }

    internal val isAd = storyState.story.isAd

    override fun onCleared() {
        super.onCleared()
        // The prefetch queue is keyed by this instance, so this removes whatever this story
        // queued.
        loadingManager.prefetchManager.prefetchQueue.cancel(this)
    }

    internal fun observePage() {
        // drop(1) discards the first share/background value, and combine waits for every source,
        // so PagePlaybackObserver is not called until isSharing or isBackgrounded changes. For
        // example, sharePage setting isSharing to true starts it, and page changes reach it after
        // that.
        combine(
            combine(isSharing, isBackgrounded, ShareStateCombiner(null)).drop(1),
            storyState.pageFlow,
            PagePlaybackObserver(this, null),
        ).launchIn(viewModelScope)
    }

    /**
     * Retrieves a page flow.
     *
     * @return A flow of [Page].
     */
    fun getPageFlow(): MutableStateFlow<Page> = storyState.pageFlow
    fun getPageRequests(): MutableSharedFlow<Any> = pageStateEvents
    internal fun getPagerViewModel(): StoryPagerViewModel = storyPagerViewModel

    /** What its pages read: the pager's state, the shown page's id, and whether the story waits. */
    val pagerViewModel: StoryPagerViewModel get() = storyPagerViewModel
    /**
     * Reads the pager's state at the moment of access; it does not follow later changes.
     */
    val pagerState: PagerState get() = storyPagerViewModel.stateFlow.value
    /**
     * Maps each page the flow emits to that page's id.
     */
    val pageEvents: Flow<String> get() = storyState.pageFlow.map { it.id }
    /**
     * The same combination observePage uses, but without drop(1), held as a StateFlow that starts
     * at false.
     */
    val isInterrupted: StateFlow<Boolean> =
        combine(isSharing, isBackgrounded, ShareStateCombiner(null)).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isTimelinePaused: StateFlow<Boolean> get() = isPaused

    /** The story plays while its timeline is not paused and it is not being shared. */
    private val playingState: StateFlow<Boolean> =
        combine(isPaused, isSharing) { paused, sharing -> !paused && !sharing }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun getPlayingState(): StateFlow<Boolean> = playingState

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // This is the one shown place that resets the flag sharePage raises, which lets
        // playingState turn true again.
        isSharing.value = false
    }

    fun getBackgrounded(): MutableStateFlow<Boolean> = isBackgrounded

    fun getSharingState(): MutableStateFlow<Boolean> = isSharing

    fun performPageAction() {
        val page = storyState.pageFlow.value

        // Only track if the action type isn't NONE
        if (page.actionType != ActionTypeDto.NONE) {
            val analytics = isPlaying.value
            val story = storyState.story
            if (story != Story.EMPTY && page != Page.EMPTY) {
                if (page.isAd) {
                    val title = story.title
                    val adId = page.adId
                    val pageType = page.type
                    val hasAction = page.hasAction
                    val swipeUpText = page.swipeUpText
                    val swipeUpUrl = page.swipeUpUrl
                    val categoryList = analytics.categoryState.categories.toList()
                    val adPlacement = story.adPlacement
                    val adTracker = analytics.adTracker
                    val categoryNames = story.categoryNames
                    // Ads between stories take their category from the tracker's story, if there is one
                    val categoryStory = if (adPlacement == AdPlacement.BETWEEN_STORIES) adTracker.lastStory() else story
                    val category = if (categoryStory == null) null else resolveCategory(categoryStory, categoryList)
                    // For ads, the story title is reported as the advertiser name, and adType is
                    // always "stories".
                    adTracker.track(
                        UserActivity(
                            type = UserActivity.EventType.AD_ACTION_BUTTON_TAPPED,
                            pageType = pageType.label,
                            pageHasAction = hasAction,
                            pageActionText = swipeUpText,
                            pageActionUrl = swipeUpUrl,
                            adId = adId,
                            advertiserName = title,
                            adType = "stories",
                            adPlacement = adPlacement.serializedValue,
                            categories = categoryNames,
                            currentCategory = category,
                        ),
                    )
                } else {
                    val storyTracker = analytics.storyTracker
                    // Story and page positions come from the analytics index resolver, not from
                    // list positions here.
                    val storyIndex = analytics.indexResolver.storyIndex(story)
                    val pageIndex = analytics.indexResolver.pageIndex(page)
                    val categoryList = analytics.categoryState.categories.toList()
                    val mode = analytics.playbackMode
                    storyTracker.track(
                        UserActivity(
                            type = UserActivity.EventType.ACTION_BUTTON_TAPPED,
                            storyId = story.id,
                            storyIndex = storyIndex,
                            storyTitle = story.title,
                            storyPageCount = story.pageCount,
                            pageId = page.id,
                            pageType = page.type.label,
                            pageIndex = pageIndex,
                            pageHasAction = page.hasAction,
                            pageActionText = page.swipeUpText,
                            pageActionUrl = page.swipeUpUrl,
                            storyPlaybackMode = mode.mode,
                            categories = story.categoryNames,
                            currentCategory = resolveCategory(story, categoryList),
                            categoryDetails = story.categories,
                        ),
                    )
                }
            }
        }

        // Perform the action, chosen by the action type's position in its enum
        val swipeUpUrl = page.swipeUpUrl
        // Reordering or inserting enum constants changes which branch runs; ordinals above 3 do
        // nothing.
        when (page.actionType.ordinal) {
            0 -> {
                // Passes the story's web link context and false to the link manager.
                webLinkManager.openWebLink(swipeUpUrl, analyticsTracker, false)
            }

            1 -> {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                // context that may not be an Activity.
                val intent = Intent().setAction("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(swipeUpUrl.uriFromString)
                webLinkManager.context.startActivity(intent)
            }

            2 -> {
                // The link is handed to the helper's event flow; tryEmit's result is ignored, so a
                // refused emission is lost.
                isInteracting.value.events.tryEmit(OpenLinkEvent(swipeUpUrl))
            }

            3 -> {
                // Builds the store intent from the page's playStoreId and starts it from the link
                // manager's context.
                val intent = WebLinkManager.playStoreIntent(webLinkManager.context, page.playStoreId)
                webLinkManager.context.startActivity(intent)
            }
        }
    }


    /**
     * Shares the story page.
     */
    fun sharePage() {
        val page = storyState.pageFlow.value
        val analytics = isPlaying.value
        val story = storyState.story
        // Only tracks the tap; isSharing below is set even for an empty story or page.
        if (story != Story.EMPTY && page != Page.EMPTY) {
            val storyTracker = analytics.storyTracker
            val storyIndex = analytics.indexResolver.storyIndex(story)
            val pageIndex = analytics.indexResolver.pageIndex(page)
            val categoryList = analytics.categoryState.categories.toList()
            val mode = analytics.playbackMode
            storyTracker.track(
                UserActivity(
                    type = UserActivity.EventType.SHARE_BUTTON_TAPPED,
                    storyId = story.id,
                    storyIndex = storyIndex,
                    storyTitle = story.title,
                    storyPageCount = story.pageCount,
                    pageId = page.id,
                    pageType = page.type.label,
                    pageIndex = pageIndex,
                    storyPlaybackMode = mode.mode,
                    categories = story.categoryNames,
                    currentCategory = resolveCategory(story, categoryList),
                    categoryDetails = story.categories,
                ),
            )
        }
        // Setting this pauses playingState and feeds isInterrupted and observePage; it stays true
        // until onResume, even when the share method leads to no action.
        isSharing.value = true
        when (page.shareMethod) {
            ShareMethodDto.LINK -> {
                val value = pageRequests.value
                // Inside this branch, storyState names the Story and hides the field of the same
                // name.
                val storyState = storyState.story
                value.loggingService.log(
                    "${
                        ShareHelper::class.java.simpleName
                    }: shareLink, contentUrl = ${page.swipeUpUrl}, storyId = ${page.storyId}, playbackMode = $playbackMode",
                    "Storyteller",
                )

                val title = storyState.title
                // The shared text is whatever shareTextBuilder builds from the title, the page's
                // deep link and the page; the subject is the story title.
                val deeplinkUrl = value.shareTextBuilder.build(
                    storyState.title,
                    page.deepLink,
                    page,
                    false,
                )
                val intent = Intent(Intent.ACTION_SEND)
                    .apply {
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            title,
                        )
                    }
                intent.putExtra(Intent.EXTRA_TEXT, deeplinkUrl)
                value.share(
                    intent,
                    storyState,
                    page,
                    playbackMode,
                )
            }

            ShareMethodDto.MEDIA -> {
                // Cancelling the earlier job first keeps at most one download per view model, and
                // viewModelScope cancels it when the view model is cleared.
                downloadJob?.cancel()
                downloadJob = viewModelScope.launch(
                    block = PageDownloadTask(this@StoryViewModel, page, null),
                )
            }

            else -> Unit
        }
    }

    companion object
}
