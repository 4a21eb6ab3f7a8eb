/*
 * Holds one promo link; every property has a default for absent JSON keys.
 */
package com.pl.library.cms.content.data.models.promo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoLink(
    var parentId: Long = -1,
    var promoUrl: String = "",
    var linkText: String = "",
    var external: Boolean? = false
)
