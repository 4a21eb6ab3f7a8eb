package com.pl.library.cms.content.database.models.quiz

/**
 * This Model can be used as a DB table containing the values required for Quiz score feedback
 */
data class ResultFeedback(
    var id: Long = -1,
    var showFeedbackType: String? = null,
    var resultCriteria: Collection<ResultCriteria>? = null,
    var showFeedbackAfterQuestion: Boolean? = null
)
