/*
 * Pairs a match with its per-team stats; the default uses the match default and no teams.
 */
package app.stats.model

import app.entity.MatchEntity

data class StatsEntity(
    val match: MatchEntity,
    val teamStatsList: List<TeamStatsEntity>
) {
    companion object {
        val DEFAULT = StatsEntity(
            match = MatchEntity.DEFAULT,
            teamStatsList = emptyList()
        )
    }
}
