/*
 * Holds one team's row in a standings table: a position label, match results, points and tries for
 * and against, bonus points and total points.
 */
package app.entity

data class EventTableEntryEntity(
    val positionLabel: String,
    val team: TeamEntity,
    val played: Int,
    val won: Int,
    val lost: Int,
    val drawn: Int,
    val pointsFor: Int,
    val pointsAgainst: Int,
    val triesFor: Int,
    val triesAgainst: Int,
    val bonusPoints: Int,
    val points: Int
) {
    companion object {
        /**
         * Sets every count to -1 and the label to blank, so no field matches the all-zero DEFAULT.
         */
        val EMPTY = EventTableEntryEntity(
            positionLabel = "",
            team = TeamEntity.DEFAULT,
            played = -1,
            won = -1,
            lost = -1,
            drawn = -1,
            pointsFor = -1,
            pointsAgainst = -1,
            triesFor = -1,
            triesAgainst = -1,
            bonusPoints = -1,
            points = -1
        )
        /**
         * Every count is zero, and team uses TeamEntity.ENGLAND rather than the TeamEntity.DEFAULT
         * that EMPTY uses.
         */
        val DEFAULT = EventTableEntryEntity(
            positionLabel = "position",
            team = TeamEntity.ENGLAND,
            played = 0,
            won = 0,
            lost = 0,
            drawn = 0,
            pointsFor = 0,
            pointsAgainst = 0,
            triesFor = 0,
            triesAgainst = 0,
            bonusPoints = 0,
            points = 0
        )
    }
}
