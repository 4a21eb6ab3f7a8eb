/*
 * Holds yellow and red card lists, read from JSON keys YC and RC; either may be null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Disciplinary(
    @param:Json(name = "YC")
    val yellowCards: List<Card>?,
    @param:Json(name = "RC")
    val redCards: List<Card>?,
)
