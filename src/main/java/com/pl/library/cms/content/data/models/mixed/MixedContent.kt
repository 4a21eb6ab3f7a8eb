/*
 * Models one CMS content item as a single flat record that implements Content and holds the fields
 * of several content kinds side by side, such as body text, media, playlist entries and promo
 * links, so one Moshi adapter can read any of them. Fields that a given item lacks keep their
 * defaults.
 */
package com.pl.library.cms.content.data.models.mixed

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.playlist.PlaylistEntry
import com.pl.library.cms.content.data.models.promo.PromoLink
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a generated adapter for this class at compile time, so parsing doesn't rely on
 * reflection.
 */
@JsonClass(
    generateAdapter = true
)
/**
 * id and leadMediaId default to -1 rather than null, while coverItemId defaults to 0. related has
 * no default, so Kotlin callers must always pass it. titleUrlSegment is a val and can't be
 * reassigned after construction.
 */
data class MixedContent(
    override var id: Long = -1,
    override var type: String? = null,
    override var tags: Collection<Tag>? = null,
    override var references: Collection<Reference>? = null,
    override var related: List<Related>?,
    override var title: String? = null,
    override var description: String? = null,
    override var subtitle: String? = null,
    override var cmsPath: String = "",
    override var leadMediaId: Long = -1,
    override var onDemandUrl: String? = null,
    override var language: String? = null,
    override var publishFrom: Long? = null,
    override var metadata: Map<String, Any>? = null,
    override val titleUrlSegment: String? = "",
    var author: String? = null,
    var canonicalUrl: String? = null,
    var imageUrl: String? = null,
    var body: String? = null,
    var leadMediaType: String? = null,
    var leadMedia: Photo? = null,
    var position: Int? = null,
    var date: String? = null,
    var hotlinkUrl: String? = null,
    var thumbnail: Photo? = null,
    var thumbnailUrl: String? = null,
    var duration: Int? = null,
    var views: Int? = null,
    var coverItem: Content? = null,
    var items: Collection<PlaylistEntry>? = null,
    var coverItemId: Long? = 0,
    var coverItemType: String? = null,
    var promoItem: Photo? = null,
    var promoUrl: String? = null,
    var linkText: String? = null,
    var links: Collection<PromoLink>? = null
) : Content
