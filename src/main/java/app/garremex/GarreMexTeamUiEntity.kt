/*
 * Immutable display record for one team, including its yellow and red card counts.
 */
package app.garremex

data class GarreMexTeamUiEntity(
    val id: String,
    val altId: String,
    val name: String,
    val abbr: String ,
    val countryCode : String,
    val annotations: String,
    val yellowCard: Int,
    val redCard: Int
) {
    companion object {
        /**
         * Card counts of -1 set this placeholder apart from a team with zero cards.
         */
        val EMPTY = GarreMexTeamUiEntity("", "", "", "", "", "",-1,-1)
    }
}
