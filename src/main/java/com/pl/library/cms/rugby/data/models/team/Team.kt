/*
 * Team record whose id defaults to an empty string and whose other fields default to null.
 */
package com.pl.library.cms.rugby.data.models.team

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Team(
    val id: String = "",
    val name: String? = null,
    val abbreviation: String? = null
)
