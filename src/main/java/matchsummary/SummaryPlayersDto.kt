/*
 * Holds a team's player list and the two captain identifiers.
 */
package matchsummary

import kotlinx.serialization.Serializable

@Serializable
data class SummaryPlayersDto(val list: List<SummaryPlayerDto>? = null, val captainId: String? = null, val captainAltId: String? = null)
