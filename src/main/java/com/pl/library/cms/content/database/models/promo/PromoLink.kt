/*
 * One extra link of a Promo; external is nullable, defaulting to false.
 */
package com.pl.library.cms.content.database.models.promo

data class PromoLink(
        var parentId: Long = -1,
        var promoUrl: String = "",
        var linkText: String = "",
        var external: Boolean? = false
)
