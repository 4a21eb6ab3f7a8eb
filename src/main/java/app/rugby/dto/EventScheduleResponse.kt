package app.rugby.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both properties lack defaults, which is why the serializer treats matches and event as required.
 */
@Serializable
data class EventScheduleResponse(
    val matches: List<MatchDto>,
    val event: EventDto
) {
    companion object {
        // Serializer of the matches list at index 0; the event uses its own serializer.
        private val childSerializers: Array<KSerializer<List<MatchDto>>?> = arrayOf(ListSerializer(MatchDtoSerializer), null)

        internal fun serializers(): Array<KSerializer<List<MatchDto>>?> = childSerializers
    }
}
