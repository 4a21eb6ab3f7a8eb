/*
 * Sets up the view model for one quiz question page. It reads the stored quiz data for this quiz,
 * or a default from QuizDataFactory when the quiz id has no entry, and starts a QuizTimer sized
 * from the page duration. Time-up and engagement state are merged into timerFlow, and timerFlow is
 * merged with the story's playing and backgrounded state into quizFlow. Those two flows and the
 * page-state, engagement and result flows are each collected in viewModelScope and passed to a
 * page handler. timeUpState is returned both as the primary state and by getTimeUpState.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.ui.pager.StoryViewModel
import hm.QuizTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ui.StorytellerPlayer
import yi.QuestionData
import yi.QuizDataFactory
import datasource.StorytellerDataSource
import yl.QuizTimeoutCallback
import kotlinx.coroutines.CoroutineScope
import util.LoadingManager

internal class QuizViewModel internal constructor(
    loadingManager: LoadingManager,
    private val playbackMode: String,
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: CoroutineScope,
    storytellerPlayer: StorytellerPlayer
) : BasePageViewModel(dataSource, storyViewModel, storyId, pageId, scope, storytellerPlayer) {

    companion object

    // Timer for this quiz page
    internal val quizTimer: QuizTimer = QuizTimer(viewModelScope)

    private val timeUpState = MutableStateFlow(false)

    val quiz: Quiz = page.engagementData.quiz
    private val questionId = quiz.questionId
    val isSummary = quiz.isSummary
    /**
     * The fallback keeps quizData non-null, so timeLimit and result are always available even when
     * the quiz id is missing.
     */
    private val quizData = dataStore.quizzes[quiz.quizId] ?: QuizDataFactory.create()

    /**
     * Null when the question id is absent; answers, selectedAnswerState and lockedState are then
     * null too.
     */
    private val questionData: QuestionData? = quizData.questions[questionId]
    val answers = questionData?.answers
    val timeLimit: Int = quizData.timeLimit
    val selectedAnswerState = questionData?.selectedAnswer
    val lockedState = questionData?.locked
    val resultFlow = quizData.result

    override fun getPrimaryState(): StateFlow<Boolean> = timeUpState

    init {

        // A page duration of 15 becomes 15000L; multiplying by the Long literal keeps the product
        // a Long.
        quizTimer.setDuration(page.duration * 1000L)
        quizTimer.start()
        quizTimer.setAutoStart(false)
        quizTimer.setCallback(
            QuizTimeoutCallback(
                storyViewModel,
                quizTimer,
                this@QuizViewModel,
                pageId
            )
        )

        // True only while engaged and not timed out: engaged=true and timeUp=true gives false.
        // Eager sharing starts collecting at once, with false as the initial value.
        val timerFlow = combine(
            getTimeUpState(),
            engagementFlow
        ) { timeUp, engaged ->
            engaged && !timeUp
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Adds two story-level conditions, so a paused or backgrounded story makes this false even
        // while the timer condition holds.
        val quizFlow = combine(
            timerFlow,
            storyViewModel.getPlayingState(),
            storyViewModel.getBackgrounded()
        ) { active, playing, backgrounded ->
            active && playing && !backgrounded
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        quizFlow
            .onEach {
                performPageAction(this@QuizViewModel, it)
            }
            .launchIn(viewModelScope)

        timerFlow
            .onEach {
                quizResult(storytellerPlayer, it)
            }.launchIn(viewModelScope)

        pageStateFlow
            .onEach {
                quizPlayback(storyViewModel, this@QuizViewModel, it)
            }.launchIn(viewModelScope)

        engagementFlow
            .onEach {
                quizSummary(this@QuizViewModel, dataSource, it)
            }.launchIn(viewModelScope)

        resultFlow
            .onEach {
                quizAnswered(this@QuizViewModel, it)
            }.launchIn(viewModelScope)

    }

    fun hasSelection(): Boolean {
        // With no question data, both operands are null-safe and the result is false.
        return selectedAnswerState?.value != null || lockedState?.value == true
    }

    fun getTimeUpState() = timeUpState

    fun timeoutQuestion() {
        dataStore.timeoutQuestion(story, page, quiz, playbackMode, dataSource)
    }
}
