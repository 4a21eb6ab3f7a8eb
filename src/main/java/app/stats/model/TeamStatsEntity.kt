package app.stats.model

data class TeamStatsEntity(
    val stats: TeamStats
) {
    companion object {
        /**
         * Placeholder built from the default team stats.
         */
        val DEFAULT = TeamStatsEntity(TeamStats.DEFAULT)
    }
}
