package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * The event's pool qualification spots; both counts default to 0 when absent.
 */
@Serializable(with = MetadataEventDtoSerializer::class)
data class MetadataEventDto(
    val numPoolsAutoQualificationSpots: Int = 0,
    val numPoolsOtherQualificationSpots: Int = 0,
)
