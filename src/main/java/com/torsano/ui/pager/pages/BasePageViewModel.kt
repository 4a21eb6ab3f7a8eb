/*
 * Works out, for one page of one story in a story pager, whether the page is current, engaged and
 * visible, and reports page views and ad playback milestones. onResume and onPaused flip a private
 * active flag. That flag is combined with the pager's swipe state, the data store's current story
 * id and the pager's selected story index into eagerly started state flows that subclasses
 * observe. Each time the visibility flow turns true it sends a page analytics event. Subclasses
 * feed a progress fraction into trackAdProgress, which compares it with the previous value to fire
 * quarter events, and onResume marks the page viewed, waiting while preview mode is on.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.ui.pager.StoryViewModel

import analytics.AdRepository
import analytics.AdTracker


import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

import ui.StorytellerPlayer

import datasource.StoryHolder
import datasource.StorytellerDataSource

import pager.adPlaybackTime
import kotlinx.coroutines.CoroutineScope

abstract class BasePageViewModel(
	protected val dataSource: StorytellerDataSource,
	private val storyViewModel: StoryViewModel,
	private val storyId: String,
	private val pageId: String,
	private val scope: CoroutineScope,
	private val storytellerPlayer: StorytellerPlayer
) : ViewModel(), LifecycleObserver {

	/**
	 * Progress seen by the previous trackAdProgress call on an ad page. It starts at 0, so the
	 * first call that reaches 0.25 fires the first-quarter event.
	 */
	private var lastProgress = 0f

	/**
	 * Public and mutable, so subclasses can set it. onResume clears it to false.
	 */
	val isBuffering = MutableStateFlow(false)

	val adRepository: AdRepository by lazy {
		dataSource.adRepository
	}

	private val analyticsTracker: AdTracker by lazy { dataSource.adTracker }

	val dataStore = dataSource.playbackHelper

	private val preferences = dataSource.preferences

	/**
	 * Falls back to StoryHolder.empty() when the data store has no holder for storyId, so story is
	 * never null.
	 */
	val story = (dataStore.storyHolders[storyId] ?: StoryHolder.empty()).story

	/**
	 * Index of this story in the data store's list, read once at construction. It is -1 when
	 * absent, and then the selectedIndex == storyIndex checks below match only a selected index of
	 * -1.
	 */
	val storyIndex = dataStore.stories.value.indexOfFirst { it.id == storyId }

	init {
		story.pages.indexOfFirst { it.id == pageId }
	}

	/**
	 * Page.EMPTY is used when the story has no page with pageId.
	 */
	val page = story.getPage(pageId) ?: Page.EMPTY

	/**
	 * True from onResume until onPaused, which onDetach also calls.
	 */
	private val isActive = MutableStateFlow(false)

	val pageFlow: StateFlow<Boolean>

	val engagementFlow: StateFlow<Boolean>

	val combinedStateFlow: Flow<Boolean>

	val visibilityFlow: StateFlow<Boolean>

	/** Whether this page is the one its story shows. */
	val pageStateFlow: Flow<Boolean> = storyViewModel.pageEvents.map { it == pageId }

	/**
	 * Initializers and init blocks run in declaration order, so these flows are assigned here
	 * before the next init block and every subclass initializer reads them.
	 */
	init {
		val isSwiping = storyViewModel.pagerState.isSwiping

		// resumed while the pager is not being swiped
		val isResumedAndIdle =
			combine(
				isActive,
				isSwiping
			) { active, swiping -> active && !swiping }
				.stateIn(
					viewModelScope,
					SharingStarted.Eagerly,
					false
				)

		// True while the data store's current story id equals this story's id.
		pageFlow =
			dataStore.currentStoryId
				.map { currentStoryId -> currentStoryId == storyId }
				.stateIn(
					viewModelScope,
					SharingStarted.Eagerly,
					false
				)

		val selectedStoryIndex = storyViewModel.pagerState.selectedStoryIndex

		// All three must hold. For example, a resumed, idle, current story gives false if the
		// pager has selected index 3 and storyIndex is 2.
		engagementFlow =
			combine(
				isResumedAndIdle,
				pageFlow,
				selectedStoryIndex,
			) { resumed, isCurrentStory, selectedIndex ->
				resumed && isCurrentStory && selectedIndex == storyIndex
			}.stateIn(
				viewModelScope,
				SharingStarted.Eagerly,
				false
			)

		// Not passed through stateIn, so this flow is cold: combine runs only while something
		// collects it, and each collector gets its own combination.
		combinedStateFlow =
			combine(
				storyViewModel.pageEvents.map { it == pageId },
				storyViewModel.isInterrupted,
				storyViewModel.isTimelinePaused,
				selectedStoryIndex,
				engagementFlow
			) { isPageEvent, interrupted, timelinePaused, selectedIndex, engaged ->
				isPageEvent && !interrupted && !timelinePaused && selectedIndex == storyIndex && engaged
			}

		// Starts false, like the other flows, so the page is not treated as visible before the first
		// combined value arrives.
		visibilityFlow =
			combine(
				pageFlow,
				isSwiping,
			) { isCurrentStory, swiping -> isCurrentStory && !swiping }
				.stateIn(
					viewModelScope,
					SharingStarted.Eagerly,
					false
				)
	}

	private val storyHolder by lazy {
		dataStore.storyHolders[storyId]
	}

	/**
	 * A fresh Job is set on every onResume and cancelled on onPaused. The initial Job runs
	 * nothing, so cancelling it before the first resume has no effect.
	 */
	var autoAdvanceJob: Job = Job()

	/**
	 * Must come after the init block that assigns visibilityFlow. A StateFlow emits only on
	 * change, so the initial false sends nothing and each false-to-true change sends one page
	 * event.
	 */
	init {
		visibilityFlow.onEach { isVisible ->
			if (isVisible) {
				analyticsTracker.trackPageEvent(
					page = page,
					story = story
				)
			}
		}.launchIn(viewModelScope)
	}

	/**
	 * Subclasses return the flow that says whether their content is ready.
	 */
	abstract fun getPrimaryState(): StateFlow<Boolean>

	/**
	 * Does nothing for non-ad pages. A milestone fires when lastProgress is below its threshold
	 * and progress is at or above it. For example, 0.2 followed by 0.6 fires both first-quarter
	 * and mid in one call, while a second 0.6 fires nothing.
	 */
	fun trackAdProgress(progress: Float) {
		if (page.isAd) {
			val position = storytellerPlayer.currentPosition
			// Computed once from the player position and shared by every event this call sends.
			val playbackTime = page.adPlaybackTime(position)

			if (lastProgress < 0.25f && progress >= 0.25f) {
				analyticsTracker.trackAdEvent(
					eventType = UserActivity.EventType.AD_PAGE_FIRST_QUARTER,
					story = story,
					adTitle = story.title,
					adId = story.adId,
					pageType = page.type,
					hasAction = page.hasAction,
					swipeUpText = page.swipeUpText,
					swipeUpUrl = page.swipeUpUrl,
					trackingPixels = page.trackingPixels,
					playbackTime = playbackTime,
					categories = dataSource.categories.toList(),
					adPlacement = story.adPlacement
				)
			}
			if (lastProgress < 0.5f && progress >= 0.5f) {
				analyticsTracker.trackAdEvent(
					eventType = UserActivity.EventType.AD_PAGE_MID,
					story = story,
					adTitle = story.title,
					adId = story.adId,
					pageType = page.type,
					hasAction = page.hasAction,
					swipeUpText = page.swipeUpText,
					swipeUpUrl = page.swipeUpUrl,
					trackingPixels = page.trackingPixels,
					playbackTime = playbackTime,
					categories = dataSource.categories.toList(),
					adPlacement = story.adPlacement
				)
			}
			if (lastProgress < 0.75f && progress >= 0.75f) {
				analyticsTracker.trackAdEvent(
					eventType = UserActivity.EventType.AD_PAGE_THIRD,
					story = story,
					adTitle = story.title,
					adId = story.adId,
					pageType = page.type,
					hasAction = page.hasAction,
					swipeUpText = page.swipeUpText,
					swipeUpUrl = page.swipeUpUrl,
					trackingPixels = page.trackingPixels,
					playbackTime = playbackTime,
					categories = dataSource.categories.toList(),
					adPlacement = story.adPlacement
				)
			}
			if (lastProgress < 1f && progress >= 1f) {
				analyticsTracker.trackAdEvent(
					eventType = UserActivity.EventType.AD_PAGE_COMPLETE,
					story = story,
					adTitle = story.title,
					adId = story.adId,
					pageType = page.type,
					hasAction = page.hasAction,
					swipeUpText = page.swipeUpText,
					swipeUpUrl = page.swipeUpUrl,
					trackingPixels = page.trackingPixels,
					playbackTime = playbackTime,
					categories = dataSource.categories.toList(),
					adPlacement = story.adPlacement
				)
			}

			// Stored after the checks so the next call compares against it. A smaller value, as
			// after a timer reset, lets the thresholds fire again.
			lastProgress = progress
		}
	}

	/** The page leaves the screen: it is paused as when the screen pauses. */
	open fun onDetach() {
		onPaused()
	}

	/**
	 * While this page's story is the current one, the pager's selected story stays this one (a
	 * page of a neighbouring story may select its own as it is made).
	 */
	internal fun selectStoryWhileCurrent() {
		// The combine emits true only while this story is current but another index is selected.
		// Writing storyIndex back makes it emit false, so the write does not repeat. Each call
		// starts a new collector that lasts for viewModelScope.
		val selected = storyViewModel.pagerState.selectedStoryIndex
		combine(pageFlow, selected) { current, index -> current && index != storyIndex }
			.onEach { if (it) selected.value = storyIndex }
			.launchIn(viewModelScope)
	}

	/** Whether the shared player plays. */
	fun getPlaybackFlow(): Flow<Boolean> = storytellerPlayer.isPlaying

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPaused() {
		// Stops the selection collector that onResume started.
		autoAdvanceJob.cancel()
		isActive.value = false
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume() {
		isActive.value = true
		// Cancels the previous collector before replacing it, so repeated resumes leave only one
		// running.
		autoAdvanceJob.cancel()
		isBuffering.value = false
		// Runs until cancelled and clears isBuffering whenever the pager's selected index equals
		// this story's index.
		autoAdvanceJob = viewModelScope.launch {
			storyViewModel.pagerState.selectedStoryIndex
				.collect {
					if (it == storyIndex) {
						isBuffering.value = false
					}
				}
		}
		val isPreviewModeEnabled = storyViewModel.pagerViewModel.isPreviewModeEnabled
		// Preview mode is read once here. Otherwise the page is marked at once, and if it is on,
		// the page is marked on the first false value only, because of take(1).
		if (isPreviewModeEnabled.value) {
			// wait until preview mode is left before marking the page
			isPreviewModeEnabled
				.filter { !it }
				.take(1)
				.onEach { dataSource.pageHistory.markViewed(storyId, pageId) }
				.launchIn(viewModelScope)
		} else {
			dataSource.pageHistory.markViewed(storyId, pageId)
		}
	}

}
