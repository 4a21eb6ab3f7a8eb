/*
 * Mutable photo variant model in which every property defaults to zero or null, so any of them can
 * be omitted.
 */
package com.pl.library.cms.content.data.models.photo

import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoVariant(
    var parentId: Long =0L,
    var width: Int =0,
    var height: Int =0,
    var url: String?=null,
    var tag: Tag?=null
)
