package app.stats.model

/**
 * A team's discipline in one match: its yellow and red cards.
 */
data class StatsDetailEntity(
    val yellowCards: Double,
    val redCards: Double
) {
    companion object {
        /**
         * No cards either way.
         */
        val DEFAULT = StatsDetailEntity(0.0, 0.0)
    }
}
