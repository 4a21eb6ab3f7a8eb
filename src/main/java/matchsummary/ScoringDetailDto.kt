/*
 * Describes one entry in the scoring and disciplinary lists as seven optional fields, including a
 * numeric team index and two nested time values.
 */
package matchsummary

import app.rugby.dto.ClockDto
import app.rugby.dto.TimeDto
import kotlinx.serialization.Serializable

@Serializable
data class ScoringDetailDto(
    val phase: String? = null,
    val type: String? = null,
    val typeLabel: String? = null,
    val playerId: String? = null,
    val teamIndex: Long? = null,
    val timestamp: TimeDto? = null,
    val time: ClockDto? = null
)
