/*
 * Holds one photo content item as a data class that Moshi can turn into and from JSON, carrying
 * the shared Content fields plus photo-only fields for image variants, a date string and an image
 * URL. Almost every field is a mutable var, except titleUrlSegment, which is a val that can only
 * be set through the constructor.
 */
package com.pl.library.cms.content.data.models.photo

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to the constructor defaults when a JSON key is absent, so a
 * missing id or leadMediaId becomes -1, and a missing cmsPath or titleUrlSegment becomes an empty
 * string.
 */
@JsonClass(generateAdapter = true)
data class Photo (

    override var id: Long = -1,

    override var type: String? = null,

    override var tags: Collection<Tag>? = null,

    override var references: Collection<Reference>? = null,

    /**
     * A list of related content items.
     */
    override var related: List<Related>? = null,

    override var title: String? = null,

    override var subtitle: String? = null,

    override var leadMediaId: Long = -1,

    override var description: String? = null,

    override var cmsPath: String = "",

    override var onDemandUrl: String? = null,

    override var language: String? = null,

    override var publishFrom: Long? = null,

    override var metadata: Map<String, Any>? = null,

    /**
     * A list of available image variants.
     */
    var variants: Collection<PhotoVariant>? = null,

    var date: String? = null,

    /**
     * The image url of this photo.
     */
    var imageUrl: String? = null,

    override val titleUrlSegment: String? = ""

): Content
