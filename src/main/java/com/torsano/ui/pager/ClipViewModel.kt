/*
 * Holds the state and actions for one clip in a pager. Host resume and pause, the user's pause
 * toggle, the repository stream for this clip, and the pager's current clip and visibility are
 * combined into two StateFlows, clipState and adState, which both start at false. For clips not
 * built as ads, init attaches handlers to those flows and to the player's playback state, all
 * running in viewModelScope. A tap on the action button goes through openLink, which picks how to
 * open the link from the action's type.
 */
package com.torsano.ui.pager

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import dm.ClipAnalyticsTracker
import kotlinx.coroutines.launch
import kotlin.lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ri.BaseViewModel
import ri.WebLinkManager
import ri.newIntent
import ri.uriFromString
import ti.ActionButton
import ti.Clip
import ui.StorytellerPlayer
import vl.AdStateHandler
import vl.CategoryItem
import vl.ClipInitTask
import vl.ClipPausedCombiner
import vl.ClipResumedCombiner
import vl.ClipSelectedCombiner
import vl.ClipSourceHandler
import vl.ClipStateChangeHandler
import vl.ClipStateChanges
import vl.ClipStateHandler
import vl.ClipStateObserver
import vl.LinkHandlerProvider
import vl.PagerVisibleCombiner
import vl.PlayerStateCombiner
import vl.SelectedClipFlow
import zl.PreloadTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import util.LoadingManager

class ClipViewModel(
    val clip: Clip,
    val isAdClip: Boolean,
    val clipPagerAnalyticsTracker: ClipAnalyticsTracker,
    clipPagerViewModel: ClipPagerViewModel,
    val scope: CoroutineScope,
    val loadingManager: LoadingManager,
    val webLinkManager: WebLinkManager,
    val storytellerPlayer: StorytellerPlayer
) : BaseViewModel(), LifecycleObserver, PreloadTag {

    val mediaState = scope.mediaState
    val playerState = scope.playback.state
    val actionHandler = lazy(LinkHandlerProvider(this))
    val configProvider = scope.config

    val resumedState = MutableStateFlow(false)
    val pausedByUser = MutableStateFlow(false)
    /**
     * This is read from the clip itself and is what hasLink uses, while the init block decides on
     * the constructor's isAdClip instead.
     */
    val isAdClipState = clip.isAdClip
    val actionInProgress = MutableStateFlow(false)
    /**
     * && binds tighter than ||, so a clip with empty linkText still has a link if it is an ad clip
     * and hidesLink is false. An ad clip with hidesLink true has a link only when its linkText is
     * non-empty.
     */
    val hasLink = clip.linkText.isNotEmpty() || isAdClipState && !clip.hidesLink
    val trackingState = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)

    var pendingJob: Job? = null

    init {
        // This runs before clipSource and the flows below are built, because Kotlin runs property
        // initializers and init blocks in the order they are written.
        scope.settings.load()
    }

    val clipSource = scope.clipRepository.observe(clip.sourceId)

    /**
     * The inner combine joins the repository stream with resumedState, and the outer one adds
     * whether this clip is the pager's current clip. The flow holds false until the first combined
     * value arrives.
     */
    val clipState = combine(
        combine(clipSource, resumedState, ClipResumedCombiner(null)),
        SelectedClipFlow(clipPagerViewModel.currentClip, this),
        ClipSelectedCombiner(null)
    ).stateIn(viewModelScope, SharingStarted.c(), false)

    /**
     * This is built from clipState, so it must stay declared after it. It adds the user's pause
     * flag and the pager's visibility.
     */
    val adState = combine(
        combine(clipState, pausedByUser, ClipPausedCombiner(null)),
        clipPagerViewModel.isVisible,
        PagerVisibleCombiner(null)
    ).stateIn(viewModelScope, SharingStarted.c(), false)

    val errorState = MutableStateFlow<String?>(null)

    val mapByKey = LinkedHashMap<String, Any>()

    // Categories of this clip that have both an id and a title; the current category is marked
    val categoryItems = clip.categories
        .filter { it.externalId in clip.categoryIds }
        .mapNotNull { category ->
            val externalId = category.externalId ?: return@mapNotNull null
            val displayTitle = category.displayTitle ?: return@mapNotNull null
            // The third argument is false only for the category whose id equals the configured
            // categoryId. For example, with ids A and B and configured id B, the items are (A,
            // true) and (B, false).
            CategoryItem(externalId, displayTitle, externalId != configProvider.categoryId)
        }

    init {
        // This block sits after every flow it touches. If it were moved above them, those fields
        // would still be null when the collectors start. ClipInitTask runs for every clip, ad or
        // not.
        viewModelScope.launch(block = ClipInitTask(this, null))

        // Clips built with isAdClip true attach none of the handlers below.
        if (!isAdClip) {
            ClipStateChanges(clipState).onEach(ClipStateChangeHandler(this, null)).launchIn(viewModelScope)
            clipState.onEach(ClipStateHandler(this, null)).launchIn(viewModelScope)
            combine(clipState, storytellerPlayer.playbackState, PlayerStateCombiner(this, null)).launchIn(viewModelScope)
            clipSource.onEach(ClipSourceHandler(this, null)).launchIn(viewModelScope)
            adState.onEach(AdStateHandler(this, null)).launchIn(viewModelScope)
            clipState.onEach(ClipStateObserver(this, null)).launchIn(viewModelScope)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        loadingManager.clear(this)
    }

    fun onAdActionTapped(dataSourceId: String) {
        // When the clip has no action button, nothing happens, not even tracking.
        if (clip.actionButton == null) return

        // This is set before tracking and opening the link, and openLink sets it back to false
        // when it finishes.
        actionInProgress.value = true
        clipPagerAnalyticsTracker.trackActionButtonTapped()

        val actionButton = clip.actionButton
        if (actionButton != null) {
            openLink(actionButton)
        }
    }

    fun openLink(action: ActionButton) {
        BaseViewModel.logger().i("ClipViewModel: openLink, action = $action", "Storyteller")

        // Each branch does nothing when the link it needs is null, and actionInProgress is still
        // reset after the when.
        when (action.type) {
            ActionButton.ActionType.WEB_LINK -> {
                val link = action.link
                if (link != null) {
                    webLinkManager.open(link, configProvider, true)
                }
            }

            ActionButton.ActionType.MAP_DEEP_LINK -> {
                val url = action.link
                if (url != null) {
                    val intent = Intent()
                        .setAction("android.intent.action.VIEW")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(url.uriFromString)
                    webLinkManager.context.startActivity(intent)
                }
            }

            ActionButton.ActionType.APP_DEEP_LINK -> {
                val deepLink = action.link
                if (deepLink != null) {
                    // actionHandler's LinkHandlerProvider is only built the first time an app deep
                    // link is opened.
                    actionHandler.value.openDeepLink(deepLink)
                }
            }

            ActionButton.ActionType.DATA_SOURCE_LINK -> {
                // The link opens only when the action has a data source, and the link string is
                // passed as the id.
                if (action.dataSource != null) {
                    val id = action.link
                    if (id != null) {
                        val intent = WebLinkManager.newIntent(webLinkManager.context, id)
                        webLinkManager.context.startActivity(intent)
                    }
                }
            }
        }

        actionInProgress.value = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // resumedState feeds clipState through ClipResumedCombiner, so pausing the host changes
        // clipState.
        resumedState.value = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumedState.value = true
    }

    fun togglePause() {
        // When playback is locked, the toggle is ignored and nothing is tracked.
        if (clip.isPlaybackLocked) return

        // adState sees the flipped flag through ClipPausedCombiner. Tracking follows the new
        // value: true records a pause and false records a resume.
        val paused = !pausedByUser.value
        pausedByUser.value = paused
        if (paused) {
            clipPagerAnalyticsTracker.trackPaused()
        } else {
            clipPagerAnalyticsTracker.trackResumed()
        }
    }

    companion object
}
