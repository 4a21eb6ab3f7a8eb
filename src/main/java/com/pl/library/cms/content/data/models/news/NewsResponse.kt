/*
 * Holds one page of news items with its paging info; content defaults to an empty list.
 */
package com.pl.library.cms.content.data.models.news

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponse (
    val pageInfo: PageInfo?,
    val content: Collection<News> = emptyList()
)
