package com.pl.library.cms.content.database.models.quiz

/**
 * To reference a [ResultFeedback] from [Settings], we define a join reference table
 */
data class ResultFeedbackJoin(
    var settingsId: Long,
    var feedbackId: Long
)
