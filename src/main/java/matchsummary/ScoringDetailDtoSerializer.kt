/*
 * Serializes and deserializes ScoringDetailDto across seven optional elements: four strings, a
 * Long team index, a TimeDto timestamp and a ClockDto time. The descriptor fixes each element's
 * index, and deserialize, serialize and childSerializers all follow that same order. Adding or
 * moving a property therefore means changing the descriptor, both when/if sequences and the child
 * list together. Nested TimeDto and ClockDto values are handed to their own serializers, which
 * finish inside a single element call.
 */
package matchsummary

import app.rugby.dto.ClockDto
import app.rugby.dto.ClockDtoSerializer
import app.rugby.dto.TimeDto
import app.rugby.dto.TimeDtoSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import util.BuiltinSerializers

/**
 * Because this is an object, the descriptor is built once in init and shared by every call.
 */
public object ScoringDetailDtoSerializer : GeneratedSerializer<ScoringDetailDto> {
    public override val descriptor: SerialDescriptor
    /**
     * Indices follow addElement order: phase 0, type 1, typeLabel 2, playerId 3, teamIndex 4,
     * timestamp 5, time 6. All are optional because every property defaults to null.
     */
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.ScoringDetailDto", this, 7)
        serialDescriptor.addElement("phase", true)
        serialDescriptor.addElement("type", true)
        serialDescriptor.addElement("typeLabel", true)
        serialDescriptor.addElement("playerId", true)
        serialDescriptor.addElement("teamIndex", true)
        serialDescriptor.addElement("timestamp", true)
        serialDescriptor.addElement("time", true)
        descriptor = serialDescriptor
    }

    /**
     * Returns one entry per element in index order, each passed through
     * BuiltinSerializers.nullable to line up with the seven nullable properties.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BuiltinSerializers.nullable(StringSerializer),
            BuiltinSerializers.nullable(StringSerializer),
            BuiltinSerializers.nullable(StringSerializer),
            BuiltinSerializers.nullable(StringSerializer),
            BuiltinSerializers.nullable(LongSerializer),
            BuiltinSerializers.nullable(TimeDtoSerializer),
            BuiltinSerializers.nullable(ClockDtoSerializer),
        )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>()
    }

    /**
     * Properties never matched keep null, so decoding an empty structure yields ScoringDetailDto()
     * with all seven fields null.
     */
    public override fun deserialize(decoder: Decoder): ScoringDetailDto {
        val input = decoder.beginStructure(descriptor)
        var flags = 0
        // The four string branches share currentText. Each branch loads it from its own property
        // first, so no value leaks from one string field into another.
        var currentText = null as String?
        var currentTeamIndex = null as Long?
        var currentTimestamp = null as TimeDto?
        var currentTime = null as ClockDto?
        var phase = null as String?
        var type = null as String?
        var typeLabel = null as String?
        var playerId = null as String?
        var teamIndex = null as Long?
        var timestamp = null as TimeDto?
        var time = null as ClockDto?
        var loop = true
        // Keys may arrive in any order; the decoder returns -1 once the structure has no more
        // elements.
        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                // The earlier value of the same property is supplied as previousValue, and the
                // decoded result then overwrites the property.
                0 -> {
                    currentText = phase
                    currentText = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = StringSerializer,
                        previousValue = currentText,
                    )
                    phase = currentText
                    flags = flags or 1
                }
                1 -> {
                    currentText = type
                    currentText = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = StringSerializer,
                        previousValue = currentText,
                    )
                    type = currentText
                    flags = flags or 2
                }
                2 -> {
                    currentText = typeLabel
                    currentText = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = StringSerializer,
                        previousValue = currentText,
                    )
                    typeLabel = currentText
                    flags = flags or 4
                }
                3 -> {
                    currentText = playerId
                    currentText = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = StringSerializer,
                        previousValue = currentText,
                    )
                    playerId = currentText
                    flags = flags or 8
                }
                // teamIndex is read as a 64-bit integer through LongSerializer; parsing the number
                // is left to the decoder.
                4 -> {
                    currentTeamIndex = teamIndex
                    currentTeamIndex = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = LongSerializer,
                        previousValue = currentTeamIndex,
                    )
                    teamIndex = currentTeamIndex
                    flags = flags or 16
                }
                // TimeDtoSerializer reads the whole nested TimeDto within this single call.
                5 -> {
                    currentTimestamp = timestamp
                    currentTimestamp = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = TimeDtoSerializer,
                        previousValue = currentTimestamp,
                    )
                    timestamp = currentTimestamp
                    flags = flags or 32
                }
                // ClockDto at index 6 is handed to ClockDtoSerializer in the same way, with the
                // previous time value passed in.
                6 -> {
                    currentTime = time
                    currentTime = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = ClockDtoSerializer,
                        previousValue = currentTime,
                    )
                    time = currentTime
                    flags = flags or 64
                }
                else -> {
                    // Indices above 6 match no property, so decoding stops with an exception
                    // carrying the index.
                    throw UnknownFieldException(index)
                }
            }
        }
        // The object is constructed only after endStructure returns, so a failure while closing
        // the structure produces no result.
        input.endStructure(descriptor)
        return ScoringDetailDto(
            phase = phase,
            type = type,
            typeLabel = typeLabel,
            playerId = playerId,
            teamIndex = teamIndex,
            timestamp = timestamp,
            time = time,
        )
    }

    /**
     * Property values are captured first, but the elements below are written strictly from index 0
     * to 6, so output key order follows the descriptor.
     */
    public override fun serialize(encoder: Encoder, value: ScoringDetailDto) {
        val time = value.time
        val timestamp = value.timestamp
        val teamIndex = value.teamIndex
        val playerId = value.playerId
        val typeLabel = value.typeLabel
        val type = value.type
        val phase = value.phase
        val beginStructure = encoder.beginStructure(descriptor)
        // All seven checks work the same way: a null value is left out unless the encoder asks for
        // defaults. For example, ScoringDetailDto(type = "T", teamIndex = 1) under default Json
        // settings writes only type and teamIndex.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || phase != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = StringSerializer,
                value = phase,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || type != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = StringSerializer,
                value = type,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || typeLabel != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = StringSerializer,
                value = typeLabel,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || playerId != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = StringSerializer,
                value = playerId,
            )
        }
        // teamIndex is written with LongSerializer, matching how deserialize reads it at index 4.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || teamIndex != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = LongSerializer,
                value = teamIndex,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || timestamp != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = TimeDtoSerializer,
                value = timestamp,
            )
        }
        // time is the last element, written through ClockDtoSerializer at index 6 to mirror the
        // final decode branch.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || time != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = ClockDtoSerializer,
                value = time,
            )
        }
        // endStructure must come after all seven elements so the encoder can close the object.
        beginStructure.endStructure(descriptor)
    }
}
