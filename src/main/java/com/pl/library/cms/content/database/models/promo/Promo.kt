/*
 * Holds one promo as stored content: it fills the shared Content fields and adds a promo image, a
 * main URL with its link text, and a collection of PromoLink entries.
 */
package com.pl.library.cms.content.database.models.promo

import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.photo.Photo
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/**
 * As a data class, equality covers every constructor field, including updatedAt, which defaults to
 * the clock at construction, so otherwise identical promos built at different milliseconds compare
 * unequal.
 */
data class Promo(
        override var id: Long = -1,
        override var type: String? = null,
        override var tags: Collection<Tag>? = null,
        override var references: Collection<Reference>? = null,
        override var title: String? = null,
        override var description: String? = null,
        override var subtitle: String? = null,
        override var createdIndex: Long = 0,
        override var cmsPath: String = "",
        override var leadMediaId: Long = -1,
        override var updatedAt: Long = System.currentTimeMillis(),
        override var onDemandUrl: String? = null,
        var promoItem: Photo? = null,
        var promoUrl: String? = null,
        var linkText: String? = null,
        var links: Collection<PromoLink>? = null
) : Content
