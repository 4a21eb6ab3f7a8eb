/*
 * Pairs a match with its per-team summaries and an untyped officials list, and EMPTY uses
 * MatchEntity.DEFAULT.
 */
package matchsummary2

import app.entity.MatchEntity

data class SummaryEntity(
    val match: MatchEntity,
    val teams: List<SummaryTeamEntity>,
    val officials: List<Any?>
) {
    companion object {
        val EMPTY = SummaryEntity(MatchEntity.DEFAULT, emptyList(), emptyList())
    }
}
