/*
 * Pairs a content id with a tag id; both default to -1.
 */
package com.pl.library.cms.content.database.models.tags

data class TagJoin(
    var contentId: Long = -1,
    var tagId: Long = -1
)
