/*
 * One photo rendition: parent id, width and height, URL and tag, all defaulted.
 */
package com.pl.library.cms.content.database.models.photo

import com.pl.library.cms.content.database.models.tags.Tag

data class PhotoVariant(
    var parentId: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var url: String? = null,
    var tag: Tag? = null
)
