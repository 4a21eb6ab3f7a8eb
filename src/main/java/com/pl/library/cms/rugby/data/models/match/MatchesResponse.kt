/*
 * Holds one page of matches with its paging info, both possibly absent.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesResponse(
    val pageInfo: PageInfo?,
    val content: Collection<Match>?,
)
