/*
 * Pairs an official, typed as a Player, with the role string they held; either value may be null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchOfficial(
    val official: Player?,
    val position: String?
)
