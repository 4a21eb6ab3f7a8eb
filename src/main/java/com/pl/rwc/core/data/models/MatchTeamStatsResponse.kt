/*
 * Holds one team's statistics next to its players' statistics, and both are nullable.
 */
package com.pl.rwc.core.data.models

data class MatchTeamStatsResponse(
    val stats: MatchTeamStatResponse?,
    val playerStats: List<PlayerStats>?
)
