/*
 * Runs a poll page. The stored answer flow for the page gives the voted index and choice, and
 * resultFlow turns true once any answer exists. Readiness depends on the poll type. For video
 * polls it is the player's video readiness. For other polls it means results are not loading and
 * no vote is in progress. Readiness is combined with engagement, interruption and timeline pause
 * to start, pause and resume a PageTimer that reports ad progress. Video polls also start a
 * VideoPageTracker and copy the voted index into pendingVote. onCleared removes this object, as a
 * PreloadTag, from the preload service.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope

import com.torsano.ui.pager.StoryViewModel

import analytics.VideoPageTracker

import voting.VoteCache

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn


import timer.PageTimer

import ui.StorytellerPlayer

import datasource.PollAnswerHolder
import datasource.StorytellerDataSource

import zl.PreloadTag
import zl.VideoPreloadService
import zl.VideoPreFetcher
import kotlinx.coroutines.CoroutineScope

open class PollViewModel(
	dataSource: StorytellerDataSource,
	storyViewModel: StoryViewModel,
	storyId: String,
	pageId: String,
	scope: CoroutineScope,
	private val storytellerPlayer: StorytellerPlayer,
	private val videoPreloadService: VideoPreloadService
) : BasePageViewModel(
	dataSource,
	storyViewModel,
	storyId,
	pageId,
	scope,
	storytellerPlayer
), PreloadTag {
	companion object

	private val voteCache = VoteCache()

	final override fun getPrimaryState() = primaryFlow

	val poll = page.engagementData.poll

	val options = poll.options

	/**
	 * Falls back to an empty holder when the data store has no answer for pageId. A null value
	 * means no vote, as resultFlow shows.
	 */
	private val selectedOption = (dataStore.pollAnswers[pageId] ?: PollAnswerHolder.empty()).selectedAnswer

	fun getSelectedOption() = selectedOption

	/**
	 * indexOf gives -1 when the selection is null or not one of options.
	 */
	private val timesTappedFlow = selectedOption.map { selected -> options.indexOf(selected) }

	/**
	 * Turns -1 into null. For example, picking the third option gives 2.
	 */
	private val pollFlow = timesTappedFlow.map { index -> index.takeIf { it >= 0 } }.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		null
	)

	/**
	 * A one-element list holding the voted option, or an empty list when there is no vote.
	 */
	private val votedChoiceFlow = pollFlow.map { index ->
		if (index == null) emptyList() else listOf(options[index])
	}.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		emptyList()
	)

	/**
	 * Keeps the voted option in the same order as options.
	 */
	val selectedChoice = votedChoiceFlow.map { voted -> options.filter { it in voted } }.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		emptyList()
	)

	val resultFlow = selectedOption.map { it != null }.stateIn(
		viewModelScope,
		SharingStarted.Eagerly, false
	)

	/**
	 * Filled only for video polls, and cleared to null when this story stops being current.
	 */
	private val pendingVote = MutableStateFlow<Int?>(null)

	init {
		if (poll.hasVideo) {
			VideoPageTracker(
				adRepository,
				storytellerPlayer,
				story,
				storyIndex,
				page,
				viewModelScope
			).start()
			// This collector runs for the life of viewModelScope.
			viewModelScope.launch {
				pollFlow.collect { pendingVote.value = it }
			}
		}
		engagementFlow.onEach { isEngaged ->
			if (isEngaged) {
				dataSource.pageHistory.markViewed(story.id, page.id)
			}
		}.launchIn(viewModelScope)
	}

	private val isSubmitting = MutableStateFlow<Boolean?>(null)

	val isVoting = MutableStateFlow(false)

	private val isLoadingResults = MutableStateFlow(false)

	val primaryFlow: StateFlow<Boolean>

	val readyFlow: StateFlow<Boolean>

	val pollTimer: PageTimer

	init {
		// configure the buffering state
		val bufferingFlow = combine(
			isLoadingResults,
			isVoting,
		) { loadingResults, voting ->
			!loadingResults && !voting
		}.let { eitherBuffering ->
			return@let if (poll.hasVideo) {
				// For video polls only the player's readiness counts, and isLoadingResults and
				// isVoting are ignored.
				storytellerPlayer.isVideoReady.map { ready -> ready }
			} else {
				eitherBuffering
			}
		}

		// primary data flow
		primaryFlow = bufferingFlow.stateIn(
			scope = viewModelScope,
			started = SharingStarted.Eagerly,
			initialValue = false
		)

		// Readiness combined with engagement. Both pauseFlow and readyFlow below are built on it
		// and are exact opposites.
		val loadedAndEngagedFlow = combine(
			primaryFlow,
			engagementFlow
		) { loaded, engaged ->
			loaded && engaged
		}.stateIn(
			viewModelScope,
			SharingStarted.Eagerly,
			false
		)

		// calculate a pausing flow for the timeline
		val pauseFlow: StateFlow<Boolean> =
			combine(
				loadedAndEngagedFlow,
				storyViewModel.isInterrupted,
				storyViewModel.isTimelinePaused
			) { ready, interrupted, timelinePaused ->
				!ready || interrupted || timelinePaused
			}.stateIn(
				viewModelScope,
				SharingStarted.Eagerly,
				false
			)

		// calculate a ready flow for the timer
		readyFlow =
			combine(
				loadedAndEngagedFlow,
				storyViewModel.isInterrupted,
				storyViewModel.isTimelinePaused
			) { ready, interrupted, timelinePaused ->
				ready && !interrupted && !timelinePaused
			}.stateIn(
				viewModelScope,
				SharingStarted.Eagerly,
				false
			)

		pageFlow.onEach { isCurrentStory ->
			if (!isCurrentStory) {
				pendingVote.value = null
			}
		}.launchIn(viewModelScope)

		if (poll.hasVideo) {
			page.playCardUri
		}

		// Duration is in milliseconds, from seconds multiplied by 1000.
		pollTimer = PageTimer(viewModelScope).let { timer ->
			timer.setDuration(page.duration * 1000L)
			timer.setOnProgressListener { progress -> trackAdProgress(progress) }
			timer
		}

		// pauseFlow alone pauses and resumes the timer, and readyFlow only triggers the first
		// reset.
		pauseFlow.onEach { isPaused ->
			if (isPaused) {
				pollTimer.pause()
			} else {
				pollTimer.resume()
			}
		}.launchIn(viewModelScope)

		// Any emission clears isVoting, including the first value when collection starts.
		selectedOption.onEach {
			isVoting.value = false
		}.launchIn(viewModelScope)

		// The timer is reset the first time the page becomes ready after it became visible; after
		// a pause or an interruption it resumes.
		var timerStarted = false
		// timerStarted is a local variable shared by this collector and the visibility collector
		// below.
		readyFlow.onEach { isPageReady ->
			if (isPageReady && !timerStarted) {
				timerStarted = true
				pollTimer.reset()
				// reset stops the timer, which the pause flow may already have resumed.
				pollTimer.resume()
			}
		}.launchIn(viewModelScope)

		// For video polls, buffering is shown while the page is engaged and the player is not playing.
		combine(
			engagementFlow,
			storytellerPlayer.isPlaying
		) { isEngaged, isPlaying ->
			isBuffering.value = poll.hasVideo && isEngaged && !isPlaying
		}.launchIn(viewModelScope)

		// Hiding the page pauses the timer and clears timerStarted, so the next time the page is
		// ready the timer restarts from zero.
		visibilityFlow.onEach { isVisible ->
			if (!isVisible) {
				pollTimer.pause()
				timerStarted = false
			}
		}.launchIn(viewModelScope)
	}

	/**
	 * The cast requires the injected preload service to be a VideoPreFetcher.
	 */
	final override fun onCleared() {
		super.onCleared()
		(videoPreloadService as VideoPreFetcher).clear(this)
	}
}
