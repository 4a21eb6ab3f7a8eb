/*
 * Holds one team's row in a standings table: position label, team, match results, points and tries
 * for and against, and bonus points, all nullable.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandingsTableEntry(
    val positionLabel: String?,
    val team: Team?,
    val played: Int?,
    val won: Int?,
    val lost: Int?,
    val drawn: Int?,
    val pointsFor: Int?,
    val pointsAgainst: Int?,
    val triesFor: Int?,
    val triesAgainst: Int?,
    val bonusPoints: Int?,
    val points: Int?,
)
