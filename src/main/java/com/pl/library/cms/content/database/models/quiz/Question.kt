/*
 * Holds one question with its text, type, lead photo, nullable answer collection and random-order
 * flag.
 */
package com.pl.library.cms.content.database.models.quiz

import com.pl.library.cms.content.database.models.photo.Photo

data class Question(
    var id: Long = -1,
    var answersInRandomOrder: Boolean? = null,
    var answers: Collection<Answer>? = null,
    var text: String? = null,
    var leadMedia: Photo? = null,
    var questionType: String? = null
)
