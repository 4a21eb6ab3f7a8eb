/*
 * Top-level match summary payload. The JSON keys "teams" and "motm" map to matchTeams and
 * playerOfTheMatchNominees, and mascots arrive as an array of arrays.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchSummaryResponse(
    val match: Match?,
    @Json(name = "teams") val matchTeams: List<MatchTeam>?,
    val officials: Collection<MatchOfficial>?,
    @Json(name = "motm") val playerOfTheMatchNominees: PlayerOfTheMatchNominees?,
    val mascots: Collection<Collection<MatchMascot>>?
)
