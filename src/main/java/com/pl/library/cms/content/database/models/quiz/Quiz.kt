/*
 * Holds one quiz with its metadata, questions, lead photo, tags, references and settings; every
 * field except id is nullable.
 */
package com.pl.library.cms.content.database.models.quiz

import com.pl.library.cms.content.database.models.photo.Photo
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/**
 * Publication and update dates are kept as plain strings, and id defaults to -1 when not given, as
 * in Answer and Question.
 */
data class Quiz(
        var id: Long = -1,
        var revisionId: Int? = null,
        var title: String? = null,
        var status: String? = null,
        var quizType: String? = null,
        var publicationDate: String? = null,
        var lastUpdatedDate: String? = null,
        var language: String? = null,
        var questions: Collection<Question>? = null,
        var leadMedia: Photo? = null,
        var tags: Collection<Tag>? = null,
        var contentReferences: Collection<Reference>? = null,
        var settings: Settings? = null
)
