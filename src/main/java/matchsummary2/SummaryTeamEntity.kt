/*
 * Combines one team's player list, scoring details and disciplinary details, with no EMPTY
 * instance.
 */
package matchsummary2

data class SummaryTeamEntity(
    val teamList: SummaryPlayersEntity,
    val scoring: ScoringEntity,
    val disciplinary: DisciplinaryEntity
)
