/*
 * Describes a news item as an implementation of Content. It adds fields such as author, body,
 * image URL and lead media on top of the shared ones, and the JsonClass annotation asks Moshi to
 * generate its JSON adapter.
 */
package com.pl.library.cms.content.data.models.news

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class News(
  override val id: Long = -1,
  override val type: String? = null,
  override val tags: Collection<Tag>? = null,
  override val references: Collection<Reference>? = null,
  override val related: List<Related>?,
  override val title: String? = null,
  override val description: String? = null,
  override val subtitle: String? = null,
  override val cmsPath: String = "",
  override val leadMediaId: Long = -1,
  override val onDemandUrl: String? = null,
  override val language: String? = null,
  override val publishFrom: Long? = null,
  val author: String? = null,
  val canonicalUrl: String? = null,
  val imageUrl: String? = null,
  val body: String? = null,
  val leadMediaType: String? = null,
  val leadMedia: Content? = null,
  val position: Int? = null,
  val date: String? = null,
  val hotlinkUrl: String? = null,
  override val metadata: Map<String, Any>? = null,
  override val titleUrlSegment: String? = "",
) : Content
