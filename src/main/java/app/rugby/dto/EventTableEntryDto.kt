package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * One team's row of an event's standings table (EventTableDto.entries); every column is optional.
 */
@Serializable
data class EventTableEntryDto(
    val positionLabel: String? = null,
    val team: TeamDto? = null,
    val played: Int? = null,
    val won: Int? = null,
    val lost: Int? = null,
    val drawn: Int? = null,
    val pointsFor: Int? = null,
    val pointsAgainst: Int? = null,
    val triesFor: Int? = null,
    val triesAgainst: Int? = null,
    val bonusPoints: Int? = null,
    val points: Int? = null
)
