/*
 * Holds one quiz answer with its id, optional correctness flag, text and photo.
 */
package com.pl.library.cms.content.database.models.quiz

import com.pl.library.cms.content.database.models.photo.Photo

data class Answer(
        var id: Long = -1,
        var correct: Boolean? = null,
        var text: String? = null,
        var media: Photo? = null
)
