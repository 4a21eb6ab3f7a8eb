/*
 * Converts an EventScheduleResponse to and from any kotlinx.serialization format as a structure of
 * two elements: matches at index 0 and event at index 1. The descriptor is built once in init and
 * fixes those names and indices, and deserialize, serialize and childSerializers all address
 * elements through it. The list serializer for matches comes from the companion of
 * EventScheduleResponse, and the event always uses EventDtoSerializer. Both elements are added as
 * required, so decoding fails unless the input holds both.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rugby.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object EventScheduleResponseSerializer : GeneratedSerializer<EventScheduleResponse> {
    override val descriptor: SerialDescriptor
    
    init {
        // The element count of 2 must match the two addElement calls below, because the decoding
        // loop accepts only indices 0 and 1.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventScheduleResponse", this, 2)
        serialDescriptor.addElement("matches", false)
        serialDescriptor.addElement("event", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EventScheduleResponse.serializers().get(0)!!,
        EventDtoSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): EventScheduleResponse {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = EventScheduleResponse.serializers()
        var loop = true
        var event: EventDto? = null
        var matches: List<MatchDto>? = null
        // Bitmask of the elements read so far, with bit 1 for matches and bit 2 for event. If only
        // event is read, seen is 2, and 2 and 3 gives 2, not 3, so the check after the loop
        // throws.
        var seen = 0
        var index = 0
        // decodeElementIndex returns the index of the next element, or -1 once the structure has
        // no more, so the loop accepts the two keys in either order.
        index = compositeDecoder.decodeElementIndex(descriptor)
        while (loop) {
            when (index) {
                0 -> {
                    matches = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers.get(0)!!, matches)
                    seen = seen or 1
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                1 -> {
                    event = compositeDecoder.decodeSerializableElement(descriptor, 1, EventDtoSerializer, event)
                    seen = seen or 2
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both elements are required.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return EventScheduleResponse(matches!!, event!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: EventScheduleResponse
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, EventScheduleResponse.serializers().get(0)!!, value.matches)
        compositeEncoder.encodeSerializableElement(descriptor, 1, EventDtoSerializer, value.event)
        compositeEncoder.endStructure(descriptor)
    }
}
