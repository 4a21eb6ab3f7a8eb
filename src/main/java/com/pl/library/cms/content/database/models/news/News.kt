package com.pl.library.cms.content.database.models.news

import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/** Structure of News objects used throughout the application */
data class News(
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
    var author: String? = null,
    var canonicalUrl: String? = null,
    var imageUrl: String? = null,
    var body: String? = null,
    var leadMediaType: String? = null,
    /** Media attached to the article(if any) */
    var leadMedia: Content? = null,
    var related: List<Related>? = null,
    var position: Int? = null,
    var date: String? = null,
    var hotlinkUrl: String? = null
) : Content
