package com.pl.library.cms.content.database.models.quiz

/**
 * To reference multiple [ResultCriteria] from a [ResultFeedback], we define a join reference table
 */
data class ResultCriteriaJoin (
    var feedbackId: Long,
    var criteriaId: Long
)
