/*
 * Converts an EventStandingsResponse to and from a two-element structure, with tables at index 0
 * and event at index 1. The descriptor is created once in init, and every read and write addresses
 * elements by its indices. The list serializer for tables is taken from the companion of
 * EventStandingsResponse, and the event is handled by EventDtoSerializer. Neither element is
 * optional, so decoding throws unless both were present.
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

internal object EventStandingsResponseSerializer : GeneratedSerializer<EventStandingsResponse> {
    override val descriptor: SerialDescriptor
    
    init {
        // The count of 2 has to agree with the addElement calls and with the 0 and 1 branches in
        // deserialize.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventStandingsResponse", this, 2)
        serialDescriptor.addElement("tables", false)
        serialDescriptor.addElement("event", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EventStandingsResponse.serializers().get(0)!!,
        EventDtoSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): EventStandingsResponse {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = EventStandingsResponse.serializers()
        var loop = true
        var tables: List<EventTableDto>? = null
        var event: EventDto? = null
        // Each decoded element sets one bit: 1 for tables and 2 for event. Input with only tables
        // leaves 1, which fails the (seen and 3) == 3 test.
        var seen = 0
        var index = 0
        index = compositeDecoder.decodeElementIndex(descriptor)
        while (loop) {
            when (index) {
                0 -> {
                    tables = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers.get(0)!!, tables)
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
        // These !! calls cannot fail here, because each bit is set only after its variable has
        // been assigned a decoded value.
        return EventStandingsResponse(tables!!, event!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: EventStandingsResponse
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, EventStandingsResponse.serializers().get(0)!!, value.tables)
        compositeEncoder.encodeSerializableElement(descriptor, 1, EventDtoSerializer, value.event)
        compositeEncoder.endStructure(descriptor)
    }
}
