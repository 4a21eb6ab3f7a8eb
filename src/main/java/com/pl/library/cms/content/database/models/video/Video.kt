/*
 * Models a video as Content by overriding the shared fields, then adds video-only data such as
 * duration, variants, platform and a thumbnail Photo.
 */
package com.pl.library.cms.content.database.models.video

import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.photo.Photo
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

data class Video (
    override var id: Long = -1,
    override var type: String? = null,
    override var tags: Collection<Tag>? = null,
    override var references: Collection<Reference>? = null,
    override var title: String? = null,
    override var description: String? = null,
    override var subtitle: String? = null,
    override var createdIndex: Long = 0L,
    override var cmsPath: String = "",
    override var leadMediaId: Long = -1L,
    override var updatedAt: Long = System.currentTimeMillis(),
    override var onDemandUrl: String? = null,
    var date: String? = null,
    var canonicalUrl: String? = null,
    var thumbnailUrl: String? = null,
    var duration: Int? = null,
    var variants: Collection<VideoVariant>? = null,
    var position: Int? = null,
    var mediaId: String? = null,
    var platform: String? = null,
    var thumbnail: Photo? = null
) : Content
