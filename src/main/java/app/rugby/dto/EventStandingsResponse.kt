package app.rugby.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Neither property has a default, so both keys must appear in the input.
 */
@Serializable
data class EventStandingsResponse(
    val tables: List<EventTableDto>,
    val event: EventDto
) {
    companion object {
        // Serializer of the tables list at index 0; the event uses its own serializer.
        private val childSerializers: Array<KSerializer<List<EventTableDto>>?> = arrayOf(ListSerializer(EventTableDto.serializer()), null)

        internal fun serializers(): Array<KSerializer<List<EventTableDto>>?> = childSerializers
    }
}
