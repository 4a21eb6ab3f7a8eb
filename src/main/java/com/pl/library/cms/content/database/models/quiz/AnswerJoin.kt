/*
 * Links a question id to an answer id as one pair.
 */
package com.pl.library.cms.content.database.models.quiz

data class AnswerJoin(
    var questionId: Long,
    var answerId: Long
)
