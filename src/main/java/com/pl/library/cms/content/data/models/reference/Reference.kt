/*
 * Holds a reference's id, label and type; an absent id defaults to -1.
 */
package com.pl.library.cms.content.data.models.reference

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Reference(
  val id: Long = -1,
  val label: String? = null,
  val type: String? = null
)
