/*
 * Runs an image page's display timer. A PageTimer sized from the page duration runs only while the
 * page is engaged, loaded, not interrupted and the timeline is not paused, and it feeds its
 * progress into trackAdProgress. Engagement stops the shared player and marks the page viewed.
 * Each time the page becomes visible, the timer restarts from zero and the pager selects this
 * story.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope

import com.torsano.ui.pager.StoryViewModel

import timer.PageTimer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach


import ui.StorytellerPlayer

import datasource.StorytellerDataSource
import kotlinx.coroutines.CoroutineScope

class ImageViewModel(
	dataSource: StorytellerDataSource,
	storyViewModel: StoryViewModel,
	storyId: String,
	pageId: String,
	scope: CoroutineScope,
	storytellerPlayer: StorytellerPlayer
) : BasePageViewModel(
	dataSource,
	storyViewModel,
	storyId,
	pageId,
	scope,
	storytellerPlayer
) {
	companion object

	val isLoaded = MutableStateFlow(false)
	override fun getPrimaryState(): StateFlow<Boolean> = isLoaded

	/**
	 * page.duration is multiplied by 1000, so 5 gives 5000. The timer is built before the init
	 * block below, which drives it.
	 */
	val progressTimer = PageTimer(viewModelScope).let {
		it.setDuration(page.duration * 1000L)
		it.reset()
		// Listen for time elapsed updates from the timer
		it.setOnProgressListener { progress -> trackAdProgress(progress) }
		return@let it
	}

	init {
		// isLoaded starts false, so the timer stays paused until something sets it to true.
		val combinedFlow = combine(
			storyViewModel.isInterrupted,
			engagementFlow,
			isLoaded,
			storyViewModel.isTimelinePaused,
		) { interrupted, engaged, loaded, timelinePaused ->
			engaged && loaded && !interrupted && !timelinePaused
		}
		engagementFlow.onEach { isEngaged ->
			if (isEngaged) {
				storytellerPlayer.stop()
				dataSource.pageHistory.markViewed(story.id, page.id)
			}
		}.launchIn(viewModelScope)

		combinedFlow.onEach { shouldRun ->
			if (shouldRun) {
				progressTimer.resume()
			} else {
				progressTimer.pause()
			}
		}.launchIn(viewModelScope)

		visibilityFlow.onEach { isVisible ->
			if (isVisible) {
				// The timer restarts from zero each time the page becomes visible. Writing the
				// selected index makes the base class's selectedIndex == storyIndex checks match.
				progressTimer.reset()
				storyViewModel.pagerState.selectedStoryIndex.value = storyIndex
			}
		}.launchIn(viewModelScope)
	}

}
