package com.torsano.ui.pager.pages

import com.torsano.domain.entities.UserActivity
import com.torsano.ui.pager.StoryViewModel
import datasource.StorytellerDataSource
import ui.StorytellerPlayer

/*
 * A quiz page's steps, as its view model's flows call them: its question's clock runs while the
 * page is engaged, its story plays and the app is in the foreground; an answered question stops
 * the clock; the quiz's summary page reports the quiz completed with its score.
 */

internal fun performPageAction(model: QuizViewModel, active: Boolean) {
    if (active && !model.hasSelection()) model.quizTimer.resume() else model.quizTimer.pause()
}

/** A quiz page plays no media: the shared player stops while its question runs. */
internal fun quizResult(player: StorytellerPlayer, running: Boolean) {
    if (running) player.stop()
}

/**
 * While its story shows the page and is the current one, that story stays the pager's selected one
 * (a neighbouring story's page may select its own as it is made).
 */
internal fun quizPlayback(@Suppress("UNUSED_PARAMETER") storyViewModel: StoryViewModel, model: QuizViewModel, shown: Boolean) {
    if (shown) model.selectStoryWhileCurrent()
}

internal fun quizSummary(model: QuizViewModel, dataSource: StorytellerDataSource, engaged: Boolean) {
    if (!engaged) return
    dataSource.pageHistory.markViewed(model.story.id, model.page.id)
    if (!model.isSummary) return
    dataSource.events.tryEmit(
        UserActivity(
            type = UserActivity.EventType.QUIZ_COMPLETED,
            storyId = model.story.id,
            storyTitle = model.story.title,
            pageId = model.page.id,
            pageType = model.page.type.label,
            triviaQuizId = model.quiz.quizId,
            triviaQuizTitle = model.quiz.title,
            triviaQuizScore = model.resultFlow.value,
        ),
    )
}

/** Once its question is answered, the page's clock stops. */
internal fun quizAnswered(model: QuizViewModel, @Suppress("UNUSED_PARAMETER") score: Int) {
    if (model.hasSelection()) model.quizTimer.pause()
}
