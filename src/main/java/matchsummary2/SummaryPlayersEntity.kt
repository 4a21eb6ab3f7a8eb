/*
 * Holds a team's player list with two captain id strings, and EMPTY has none.
 */
package matchsummary2

data class SummaryPlayersEntity(
    val list: List<SummaryPlayerEntity>,
    val captainId: String,
    val captainAltId: String
) {
    companion object {
        val EMPTY = SummaryPlayersEntity(emptyList(), "", "")
    }
}
