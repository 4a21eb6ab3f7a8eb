/*
 * Describes one image variant: its size, url and an optional nested tag, all defaulting to null.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VariantsItem(

    @Json(name="width")
	val width: Int? = null,

    @Json(name="height")
	val height: Int? = null,

    @Json(name="url")
	val url: String? = null,

    @Json(name="tag")
	val tag: TagsItem? = null
)
