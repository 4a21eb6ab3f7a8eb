/*
 * Holds one page of Promo results along with its paging info, both nullable.
 */
package com.pl.library.cms.content.data.models.promo

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoResponse(
        val pageInfo: PageInfo?,
        val content: Collection<Promo>?
)
