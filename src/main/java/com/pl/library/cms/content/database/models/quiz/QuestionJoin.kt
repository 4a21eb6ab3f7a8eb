/*
 * Links a quiz id to a question id as one pair.
 */
package com.pl.library.cms.content.database.models.quiz

data class QuestionJoin(
    var quizId: Long,
    var questionId: Long
)
