/*
 * Wraps one stats detail value, with a default built from the detail default.
 */
package app.stats.model

data class TeamStatsEntity(
    val stats: StatsDetailEntity
) {
    companion object {
        val DEFAULT = TeamStatsEntity(StatsDetailEntity.DEFAULT)
    }
}
