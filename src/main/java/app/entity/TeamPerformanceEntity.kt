/*
 * Carries one team's performance figures, linked to the team by id, alt id and name. Ranking
 * points, points differential and most scores are Int. Win ratio, momentum, restarts and both
 * evolution values are held as strings, as are the restarts score and position.
 */
package app.entity

data class TeamPerformanceEntity(
    val teamId: String,
    val teamAltId: String,
    val teamName: String,
    val rankingPoints: Int,
    val winRatio: String,
    val momentumScore: String,
    val pointsDifferential: Int,
    val rankingsScore: Int,
    val winRatioScore: Int,
    val restartsRegained: String,
    val pointsDifferentialScore: Int,
    val totalPerformanceScore: Int,
    val seasonEvolution: String,
    val lastTournamentEvolution: String,
    val restartsRegainedScore: String,
    val position: String,
) {
    companion object {
        /**
         * Placeholder in which every Int field is -1 and every String field is empty.
         */
        val EMPTY = TeamPerformanceEntity(
            teamId = "",
            teamAltId = "",
            teamName = "",
            rankingPoints = -1,
            winRatio = "",
            momentumScore = "",
            pointsDifferential = -1,
            rankingsScore = -1,
            winRatioScore = -1,
            restartsRegained = "",
            pointsDifferentialScore = -1,
            totalPerformanceScore = -1,
            seasonEvolution = "",
            lastTournamentEvolution = "",
            restartsRegainedScore = "",
            position = "",
        )
    }
}
