/*
 * Links a content id to a photo id as one pair.
 */
package com.pl.library.cms.content.database.models.quiz

data class PhotoJoin(
    var contentId: Long,
    var photoId: Long
)
