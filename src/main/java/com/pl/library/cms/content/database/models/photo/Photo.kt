/*
 * Holds one photo as a Content item, adding photo-only fields to the shared CMS ones: a linked
 * lead media item, its size variants, photographer metadata, a date and an image URL.
 */
package com.pl.library.cms.content.database.models.photo

import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/**
 * Every property has a default (ids -1, updatedAt read from the clock at construction), so it
 * builds with no arguments and is filled in later.
 */
data class Photo(
    override var id: Long = -1L,
    override var type: String? = null,
    override var tags: Collection<Tag>? = null,
    override var references: Collection<Reference>? = null,
    override var title: String? = null,
    override var subtitle: String? = null,
    override var leadMediaId: Long = -1L,
    override var description: String? = null,
    override var createdIndex: Long = 0L,
    override var cmsPath: String = "",
    override var updatedAt: Long = System.currentTimeMillis(),
    override var onDemandUrl: String? = null,

    var leadMedia: Content? = null,
    var variants: Collection<PhotoVariant>? = null,
    var metadata: PhotoMetadata? = null,

    var date: String? = null,
    var imageUrl: String? = null
) : Content
