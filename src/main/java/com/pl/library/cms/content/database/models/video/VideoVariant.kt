/*
 * Holds one encoded version of a video: pixel size, bit rate, codec, timing and media id, plus
 * tags, with mutable defaulted fields.
 */
package com.pl.library.cms.content.database.models.video

import com.pl.library.cms.content.database.models.tags.Tag

/**
 * parentId defaults to 0L until the variant is filled in.
 */
data class VideoVariant(
        var parentId: Long = 0L,
        var width: Int = 0,
        var height: Int = 0,
        var aspectRatio: Double? = null,
        var displayAspectRatio: String? = null,
        var bitRate: Int = 0,
        var codec: String? = null,
        var duration: Int? = null,
        var format: String? = null,
        var frameRate: Float? = null,
        var mediaId: String? = null,
        var tags: Collection<Tag>? = null
)
