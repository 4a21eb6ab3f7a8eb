/*
 * Models a team's id, sport, type, country and naming record for Moshi.
 */
package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDetail(
    val id: String,
    val sport: String,
    val type: String,
    val country: String,
    val countryCode: String,
    val naming: TeamNaming,
)
