/*
 * Converts EventDto to and from a structured format through kotlinx.serialization, with one
 * element per constructor parameter. The descriptor fixes fifteen element names and their indices.
 * childSerializers lists the nullable serializer for each index, and deserialize and serialize use
 * those same indices, so the three must change together. Decoding takes elements in whatever order
 * the decoder reports them, fills local variables that start as null, and builds the event only
 * after endStructure has run. Encoding writes the non-null fields, and writes null ones only when
 * the encoder asks for defaults.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * As an object, one instance serves every call; it holds no per-call state, because deserialize
 * keeps everything in locals.
 */
internal object EventDtoSerializer : GeneratedSerializer<EventDto> {
    /**
     * Every element is added as optional (second argument true), so input missing any of these
     * fifteen keys still decodes, with that field left null. The position of each addElement call
     * is the index used for that element in childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventDto", this, 15).apply {
            addElement("id", true)
            addElement("altId", true)
            addElement("label", true)
            addElement("sport", true)
            addElement("start", true)
            addElement("end", true)
            addElement("abbr", true)
            addElement("winningTeam", true)
            addElement("eventStatus", true)
            addElement("seriesId", true)
            addElement("seriesAltId", true)
            addElement("rankingsWeight", true)
            addElement("impactPlayers", true)
            addElement("teamPerformances", true)
            addElement("metadata", true)
        }

    /**
     * Holds one nullable serializer per descriptor index, in the same order. Entries 12 and 13
     * come from EventDto.childSerializers, the same array that deserialize and serialize read, so
     * all three places use the same serializer for those two elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        TimeDtoSerializer.nullable,
        TimeDtoSerializer.nullable,
        StringSerializer.nullable,
        TeamDtoSerializer.nullable,
        EventStatusDtoSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        FloatSerializer.nullable,
        EventDto.childSerializers[12]!!.nullable,
        EventDto.childSerializers[13]!!.nullable,
        MetadataEventDtoSerializer.nullable,
    )

    /**
     * Empty because EventDto has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): EventDto {
        // Read once, so indices 12 and 13 decode with the same serializers that childSerializers
        // reports.
        val childSerializers = EventDto.childSerializers
        var fieldMask = 0
        // Each local starts as null, so a key absent from the input leaves its field null in the
        // result, which matches every element being optional in the descriptor.
        var fieldId: String? = null
        var fieldAltId: String? = null
        var fieldLabel: String? = null
        var fieldSport: String? = null
        var fieldStart: TimeDto? = null
        var fieldEnd: TimeDto? = null
        var fieldAbbr: String? = null
        var fieldWinningTeam: TeamDto? = null
        var fieldEventStatus: EventStatusDto? = null
        var fieldSeriesId: String? = null
        var fieldSeriesAltId: String? = null
        var fieldRankingsWeight: Float? = null
        var fieldImpactPlayers: List<*>? = null
        var fieldTeamPerformances: List<*>? = null
        var fieldMetadata: MetadataEventDto? = null
        // beginStructure must come before any decodeElementIndex call, and it is paired with
        // endStructure after the loop.
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (!done) {
            // The decoder reports indices in input order, not descriptor order. DECODE_DONE ends
            // the loop, and any index outside 0..14 raises UnknownFieldException, which aborts the
            // decode before an EventDto is built.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The current value is passed as the previous value. If the same key arrives
                    // twice, the assignment keeps the later read.
                    fieldId = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, fieldId)
                    fieldMask = fieldMask or 0x1
                }
                1 -> {
                    fieldAltId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, fieldAltId)
                    fieldMask = fieldMask or 0x2
                }
                2 -> {
                    fieldLabel = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, fieldLabel)
                    fieldMask = fieldMask or 0x4
                }
                3 -> {
                    fieldSport = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, fieldSport)
                    fieldMask = fieldMask or 0x8
                }
                4 -> {
                    fieldStart = input.decodeNullableSerializableElement(descriptor, 4, TimeDtoSerializer, fieldStart)
                    fieldMask = fieldMask or 0x10
                }
                5 -> {
                    fieldEnd = input.decodeNullableSerializableElement(descriptor, 5, TimeDtoSerializer, fieldEnd)
                    fieldMask = fieldMask or 0x20
                }
                6 -> {
                    fieldAbbr = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, fieldAbbr)
                    fieldMask = fieldMask or 0x40
                }
                7 -> {
                    fieldWinningTeam = input.decodeNullableSerializableElement(descriptor, 7, TeamDtoSerializer, fieldWinningTeam)
                    fieldMask = fieldMask or 0x80
                }
                8 -> {
                    fieldEventStatus = input.decodeNullableSerializableElement(descriptor, 8, EventStatusDtoSerializer, fieldEventStatus)
                    fieldMask = fieldMask or 0x100
                }
                9 -> {
                    fieldSeriesId = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, fieldSeriesId)
                    fieldMask = fieldMask or 0x200
                }
                10 -> {
                    fieldSeriesAltId = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, fieldSeriesAltId)
                    fieldMask = fieldMask or 0x400
                }
                11 -> {
                    fieldRankingsWeight = input.decodeNullableSerializableElement(descriptor, 11, FloatSerializer, fieldRankingsWeight)
                    fieldMask = fieldMask or 0x800
                }
                12 -> {
                    // Decoded with the serializer from EventDto.childSerializers and held as
                    // List<*>. The cast to List<ImpactPlayerDto>? happens only when the EventDto
                    // is built, so the element type rests on that serializer.
                    fieldImpactPlayers = input.decodeNullableSerializableElement(descriptor, 12, childSerializers[12]!!, fieldImpactPlayers)
                    fieldMask = fieldMask or 0x1000
                }
                13 -> {
                    fieldTeamPerformances = input.decodeNullableSerializableElement(descriptor, 13, childSerializers[13]!!, fieldTeamPerformances)
                    fieldMask = fieldMask or 0x2000
                }
                14 -> {
                    fieldMetadata = input.decodeNullableSerializableElement(descriptor, 14, MetadataEventDtoSerializer, fieldMetadata)
                    fieldMask = fieldMask or 0x4000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs after DECODE_DONE, so the decoder closes the structure before the values are handed
        // to the constructor.
        input.endStructure(descriptor)
        // The arguments follow descriptor order; swapping two of them would put
        // values in the wrong fields without a compile error where the types match.
        return EventDto(fieldId, fieldAltId, fieldLabel, fieldSport, fieldStart, fieldEnd, fieldAbbr, fieldWinningTeam, fieldEventStatus, fieldSeriesId, fieldSeriesAltId, fieldRankingsWeight, fieldImpactPlayers as List<ImpactPlayerDto>?, fieldTeamPerformances as List<TeamPerformanceDto>?, fieldMetadata)
    }

    /**
     * Writes elements in descriptor order, 0 to 14, between one beginStructure and one
     * endStructure.
     */
    override fun serialize(encoder: Encoder, value: EventDto) {
        val childSerializers = EventDto.childSerializers
        val output = encoder.beginStructure(descriptor)
        // An element is written when it is non-null or when the encoder asks for defaults. For
        // example, an event with only id and label set, under an encoder that skips defaults,
        // produces exactly two elements, id and label.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.altId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.altId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.label)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.sport != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.sport)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.start != null) {
            output.encodeNullableSerializableElement(descriptor, 4, TimeDtoSerializer, value.start)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.end != null) {
            output.encodeNullableSerializableElement(descriptor, 5, TimeDtoSerializer, value.end)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.abbr != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.abbr)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.winningTeam != null) {
            output.encodeNullableSerializableElement(descriptor, 7, TeamDtoSerializer, value.winningTeam)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.eventStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 8, EventStatusDtoSerializer, value.eventStatus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.seriesId != null) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.seriesId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.seriesAltId != null) {
            output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.seriesAltId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.rankingsWeight != null) {
            output.encodeNullableSerializableElement(descriptor, 11, FloatSerializer, value.rankingsWeight)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.impactPlayers != null) {
            // Uses the same childSerializers entry that decoding uses for index 12, so both
            // directions agree on the list format.
            output.encodeNullableSerializableElement(descriptor, 12, childSerializers[12]!!, value.impactPlayers)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.teamPerformances != null) {
            output.encodeNullableSerializableElement(descriptor, 13, childSerializers[13]!!, value.teamPerformances)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.metadata != null) {
            output.encodeNullableSerializableElement(descriptor, 14, MetadataEventDtoSerializer, value.metadata)
        }
        // Closes the structure opened above; every element write must fall between beginStructure
        // and this call.
        output.endStructure(descriptor)
    }
}
