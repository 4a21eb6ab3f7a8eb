/*
 * Holds the nominee list and the player of the match, which is read from the JSON key motm; both
 * may be null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerOfTheMatchNominees(
    val nominees: List<Player>?,
    @Json(name = "motm")
    val playerOfTheMatch: Player?
)
