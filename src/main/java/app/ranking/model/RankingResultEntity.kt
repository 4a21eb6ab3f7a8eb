/*
 * Holds one ranking result made of a date, a position and points; EMPTY uses -1 for both numbers.
 */
package app.ranking.model

import app.entity.TimeEntity

data class RankingResultEntity(
    val date: TimeEntity,
    val pos: Long,
    val pts: Double,
) {
    companion object {
        val EMPTY = RankingResultEntity(TimeEntity.EMPTY, -1L, -1.0)
    }
}
