/*
 * Describes one encoded rendition of a video (frame size, bit rate, codec, timing and tags). Every
 * field has a default, so any of them may be absent from the JSON it is read from.
 */
package com.pl.library.cms.content.data.models.video

import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoVariant(
    val parentId: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val aspectRatio: Double? = null,
    val displayAspectRatio: String? = null,
    val bitRate: Int = 0,
    val codec: String? = null,
    val duration: Int? = null,
    val format: String? = null,
    val frameRate: Float? = null,
    val mediaId: String? = null,
    val tags: Collection<Tag>? = null
)
