package com.pl.rwc.core.domain.entities.stats.match

/** A match's team stats, home first. */
data class MatchStatsEntity(val home: TeamStats, val away: TeamStats) {

    /** A team's share of the ball, in per cent. */
    data class TeamStats(val team: String, val possession: Int)
}
