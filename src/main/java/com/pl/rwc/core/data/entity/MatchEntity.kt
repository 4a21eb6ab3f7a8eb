package com.pl.rwc.core.data.entity

/** A match as the screens show it: its teams, scores, kick-off (ms), venue and competition. */
data class MatchEntity(
    val id: Long,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
    val kickOff: Long?,
    val venue: String?,
    val competition: String?,
) {
    /** A match of the Rugby World Cup, or of another competition. */
    fun matchType(): MatchType =
        if (competition?.contains(MatchType.RWC.competition, ignoreCase = true) == true) MatchType.RWC else MatchType.Other
}
