/*
 * Holds one page of mixed content items and its paging info; both fields and each item may be
 * null.
 */
package com.pl.library.cms.content.data.models.mixed

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MixedContentResponse(
    val pageInfo: PageInfo?,
    val content: Collection<@JvmSuppressWildcards MixedContent?>?
)
