/*
 * Holds the optional player id for one card entry.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    val playerId: String?
)
