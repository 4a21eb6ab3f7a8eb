/*
 * Holds a tag's id and label, each null when absent.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsItem(

    @Json(name="id")
	val id: Int? = null,

    @Json(name="label")
	val label: String? = null
)
