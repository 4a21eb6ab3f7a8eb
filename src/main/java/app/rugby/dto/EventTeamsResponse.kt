/*
 * Serializable pairing of one event with its teams; both keys are required.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventTeamsResponse(
    val event: EventDto,
    val teams: List<TeamDto>,
)
