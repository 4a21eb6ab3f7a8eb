/*
 * Related item's id, label and type, all nullable with no defaults.
 */
package com.pl.library.cms.content.data.models.related

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Related(
  val id: Long?,
  val label: String?,
  val type: String?
)
