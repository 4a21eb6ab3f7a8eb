/*
 * Holds a team's ranking results at three points, best, worst and current, together with a match
 * count.
 */
package app.ranking.model

import app.entity.TeamEntity

data class RankingEntity(
    val team: TeamEntity,
    val best: RankingResultEntity,
    val worst: RankingResultEntity,
    val current: RankingResultEntity,
    val matches: Long,
) {
    companion object {
        /**
         * The placeholder uses EMPTY for every part and -1 for matches.
         */
        val EMPTY = RankingEntity(
            TeamEntity.EMPTY,
            RankingResultEntity.EMPTY,
            RankingResultEntity.EMPTY,
            RankingResultEntity.EMPTY,
            -1L,
        )
    }
}
