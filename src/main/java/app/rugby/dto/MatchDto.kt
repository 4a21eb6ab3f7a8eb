/*
 * Describes one match as sixteen optional fields, each null by default, and holds the list
 * serializers its serializer needs.
 */
package app.rugby.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class MatchDto(
    val matchId: String? = null,
    val matchAltId: String? = null,
    val description: String? = null,
    val eventPhase: String? = null,
    val eventPhaseId: EventPhaseIdDto? = null,
    val venue: VenueDto? = null,
    val time: TimeDto? = null,
    val attendance: Int? = null,
    val teams: List<TeamDto>? = null,
    val scores: List<Int>? = null,
    val status: String? = null,
    val clock: ClockDto? = null,
    val outcome: String? = null,
    val events: List<EventDto>? = null,
    val sport: String? = null,
    val competition: String? = null,
) {
    companion object {
        // Serializers of the list elements by element index; null where none is needed.
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, null,
            ListSerializer(TeamDtoSerializer), ListSerializer(Int.serializer()),
            null, null, null, ListSerializer(EventDto.serializer()), null, null,
        )

        /**
         * The array positions follow the property order: slot 8 is teams, slot 9 is scores and
         * slot 13 is events, and all other slots are null. Each call returns the same array
         * instance.
         */
        internal fun serializers(): Array<KSerializer<*>?> = childSerializers
    }
}
