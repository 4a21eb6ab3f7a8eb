/*
 * Holds a playlist as Content, adding a cover item and its id and type, entries, a date and page
 * info to the shared content fields. Most properties are mutable and defaulted; id and leadMediaId
 * default to -1.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.base.model.PageInfo
import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, which fills in defaulted parameters for absent keys in the same way
 * as PhotoVariantJsonAdapter. related and pageInfo have no defaults.
 */
@JsonClass(generateAdapter = true)
data class Playlist(
    override var id: Long = -1,
    override var type: String? = null,
    override var tags: Collection<Tag>? = null,
    override var references: Collection<Reference>? = null,
    override var related: List<Related>?,
    override var subtitle: String? = null,
    override var cmsPath: String = "",
    override var title: String? = null,
    override var description: String? = null,
    override var leadMediaId: Long = -1,
    override var onDemandUrl: String? = null,
    override var language: String? = null,
    override var publishFrom: Long? = null,
    override var metadata: Map<String, Any>? = null,
    override val titleUrlSegment: String? = "",
    var coverItem: Content? = null,
    var items: Collection<PlaylistEntry>? = null,
    var date: String? = null,
    var coverItemId: Long? = 0,
    var coverItemType: String? = null,
    val pageInfo: PageInfo?
) : Content
