/*
 * Match venue with a non-null id that has a default, plus optional name, city and country.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Venue(
    val id: String = "",
    val name: String? = null,
    val city: String? = null,
    val country: String? = null
)
