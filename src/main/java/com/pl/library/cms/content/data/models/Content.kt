/*
 * Declares the read-only fields that content models share. Only id, cmsPath and leadMediaId are
 * non-null, so callers must allow for a missing title, tag list, metadata or publish time.
 */
package com.pl.library.cms.content.data.models

import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag

/** The fields every kind of CMS content carries. */
interface Content {
    val id: Long
    val type: String?
    val tags: Collection<Tag>?
    val references: Collection<Reference>?
    val related: List<Related>?
    val title: String?
    val description: String?
    val subtitle: String?
    val cmsPath: String
    val leadMediaId: Long
    val onDemandUrl: String?
    val language: String?
    val publishFrom: Long?
    val metadata: Map<String, Any>?
    val titleUrlSegment: String?
}
