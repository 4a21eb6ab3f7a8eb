package com.pl.library.cms.content.database.models.quiz

import com.pl.library.cms.content.database.models.photo.Photo

/**
 * This Model can be used as a DB table containing the values needed for the result criteria
 */
data class ResultCriteria(
    var id: Long = -1,
    var endTotal: Int? = null,
    var leadMedia: Photo? = null,
    var startTotal: Int? = null,
    var message: String? = null
)
