/*
 * Models a player's debut time, match count and the teams represented, for Moshi.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamPlayingHistory(
    val debut: Time,
    val matches: Int,
    val teamsRepresented: List<TeamDetail>,
)
