/*
 * Video is a Content item that carries the shared Content fields plus video-only data such as
 * duration, variants, thumbnail, platform and view count.
 */
package com.pl.library.cms.content.data.models.video

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this class's JSON adapter from its constructor. Absent keys take the defaults
 * shown, with -1 for id and leadMediaId. related has no default, so Kotlin callers must always
 * pass it. metadata holds values of any type.
 */
@JsonClass(generateAdapter = true)
data class Video(
  override val id: Long = -1L,
  override val type: String? = null,
  override val tags: Collection<Tag>? = null,
  override val references: Collection<Reference>? = null,
  override val related: List<Related>?,
  override val title: String? = null,
  override val description: String? = null,
  override val subtitle: String? = null,
  override val cmsPath: String = "",
  override val leadMediaId: Long = -1L,
  override val onDemandUrl: String? = null,
  override val language: String? = null,
  override val publishFrom: Long? = null,
  val date: String? = null,
  val canonicalUrl: String? = null,
  val thumbnailUrl: String? = null,
  val duration: Int? = null,
  val variants: Collection<VideoVariant>? = null,
  val position: Int? = null,
  val mediaId: String? = null,
  val platform: String? = null,
  val thumbnail: Photo? = null,
  val views: Long? = null,
  override val metadata: Map<String, Any>? = null,
  override val titleUrlSegment: String? = ""
) : Content
