/*
 * Holds one reference entry read from JSON; label may be any JSON value.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferencesItem(

	@Json(name="label")
	val label: Any?,

	@Json(name="id")
	val id: Long?,

	@Json(name="type")
	val type: String?
)
