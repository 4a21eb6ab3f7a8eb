package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class TimelineResponse(val timeline: List<TimelineDetailDto>? = null)
{
    // Bit 1 of [seen] marks the timeline as present in the input; otherwise it stays null.
    constructor(seen: Int, timeline: List<TimelineDetailDto>?) : this(
        if ((seen and 1) == 0) null else timeline
    )

    companion object {
        // JvmField exposes the array as a plain static field, which the serializer reads without a
        // getter.
        @JvmField
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(TimelineDetailDtoSerializer)
        )
    }
}
