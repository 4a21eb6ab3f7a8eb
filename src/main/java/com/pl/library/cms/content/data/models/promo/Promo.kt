/*
 * Describes a promo content item: the shared Content fields plus a promo photo, a target URL, link
 * text and a collection of PromoLink entries. Moshi generates its adapter. When values are absent,
 * id and leadMediaId fall back to -1, cmsPath to an empty string, and most other fields to null.
 */
package com.pl.library.cms.content.data.models.promo

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promo(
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
        val promoItem: Photo? = null,
        val promoUrl: String? = null,
        val linkText: String? = null,
        val links: Collection<PromoLink>? = null,
        override val metadata: Map<String, Any>? = null,
        override val titleUrlSegment: String? = ""
) : Content
