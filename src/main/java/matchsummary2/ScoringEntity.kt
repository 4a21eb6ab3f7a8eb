/*
 * Groups a team's scoring details into four lists by kind, and EMPTY holds four empty lists.
 */
package matchsummary2

data class ScoringEntity(
    val con: List<ScoringDetailEntity>,
    val pen: List<ScoringDetailEntity>,
    val tryScoring: List<ScoringDetailEntity>,
    val dropGoals: List<ScoringDetailEntity>
) {
    companion object {
        val EMPTY = ScoringEntity(emptyList(), emptyList(), emptyList(), emptyList())
    }
}
