/*
 * Groups optional teamList, scoring and disciplinary objects, each defaulting to null.
 */
package matchsummary

import kotlinx.serialization.Serializable

@Serializable
data class SummaryTeamDto(
    val teamList: SummaryPlayersDto? = null,
    val scoring: ScoringDto? = null,
    val disciplinary: DisciplinaryDto? = null
)
