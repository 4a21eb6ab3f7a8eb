/*
 * Person-name model for Moshi; every field defaults to null, so absent JSON keys give nulls.
 */
package com.pl.library.cms.rugby.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    val initials: String? = null,
    val first: NameDetails? = null,
    val last: NameDetails? = null,
    val display: String? = null
) {
    /**
     * Known and official forms of one name part.
     */
    @JsonClass(generateAdapter = true)
    data class NameDetails(
        val known: String? = null,
        val official: String? = null
    )
}
