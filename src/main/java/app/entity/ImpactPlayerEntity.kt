/*
 * Records one player's ranked stat line: the player's and team's identifiers, names and code, plus
 * tackles, breaks, offloads, carries and a stored total.
 */
package app.entity

data class ImpactPlayerEntity(
    val position: Int,
    val personId: String,
    val personAltId: String,
    val personName: String,
    val teamId: String,
    val teamAltId: String,
    val teamName: String,
    val teamCode: String,
    val tackles: Int,
    val breaks: Int,
    val offloads: Int,
    val carries: Int,
    val total: Int
) {
    companion object {
        /**
         * Blanks every string and sets each number, position included, to -1.
         */
        val DEFAULT = ImpactPlayerEntity(
            position = -1,
            personId = "",
            personAltId = "",
            personName = "",
            teamId = "",
            teamAltId = "",
            teamName = "",
            teamCode = "",
            tackles = -1,
            breaks = -1,
            offloads = -1,
            carries = -1,
            total = -1
        )
    }
}
