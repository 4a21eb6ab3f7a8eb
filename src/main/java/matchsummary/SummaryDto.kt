/*
 * Holds a match summary: the match plus its teams and officials, which default to empty lists.
 */
package matchsummary

import app.rugby.dto.MatchDto
import kotlinx.serialization.Serializable

@Serializable
data class SummaryDto(val match: MatchDto? = null, val teams: List<SummaryTeamDto>? = emptyList(), val officials: List<OfficialsDto>? = emptyList())
