package com.pl.library.cms.content.database.models.quiz

/**
 * Question settings of a quiz
 *
 * [multipleChoice] defines the Quiz [ResultFeedback] for multiple choice questions
 */
data class Settings(
    var id: Long = -1,
    var multipleChoice: ResultFeedback? = null
)
