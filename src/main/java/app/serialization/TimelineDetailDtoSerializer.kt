/*
 * Converts TimelineDetailDto to and from a three-element structure with the optional keys phase,
 * points and teamIndex. serialize writes each key only when it is non-null or when the format asks
 * for defaults. deserialize reads keys in any order, records each one seen as a bit in a mask
 * (phase 1, points 2, teamIndex 4), and passes the mask with the values to TimelineDetailDto's
 * mask-taking constructor. The descriptor takes its element descriptors from childSerializers, so
 * all three lists must keep the same index order.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TimelineDetailDtoSerializer : GeneratedSerializer<TimelineDetailDto> {
    /**
     * The 3 here is the number of addElement calls below. All three elements are optional, so any
     * subset may be missing from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.telvidor.main.data.response.timeline.TimelineDetailDto",
        this,
        3
    ).apply {
        addElement("phase",true)
        addElement("points", true)
        addElement("teamIndex", true)
    }

    /**
     * Follows the element indices: phase as a nullable String at 0, then points and teamIndex as
     * nullable Ints at 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)
    }

    override fun serialize(
        encoder: Encoder,
        obj: TimelineDetailDto
    ) {
        var structEncoder = encoder.beginStructure(this.descriptor)
        var t = descriptor
        // A null phase is left out of the output unless the format encodes defaults, in which case
        // it is written as null.
        if (structEncoder.shouldEncodeElementDefault(t, 0) || obj.phase != null) {
             structEncoder.encodeNullableSerializableElement(
                this.descriptor,
                0,
                String.serializer(),
                obj.phase,

            )
        }
        if (structEncoder.shouldEncodeElementDefault(t, 1) || obj.points != null) {
            structEncoder.encodeNullableSerializableElement(
                this.descriptor,
                1,
                Int.serializer(),
                obj.points
            )
        }
        if (structEncoder.shouldEncodeElementDefault(this.descriptor, 2) || obj.teamIndex != null) {
            structEncoder.encodeNullableSerializableElement(
                this.descriptor,
                2,
                Int.serializer(),
                obj.teamIndex
            )
        }
        structEncoder.endStructure(this.descriptor)
    }

    override fun deserialize(decoder: Decoder): TimelineDetailDto {
        var structDecoder = decoder.beginStructure(
            this.descriptor
        )

        var phase: String? = null
        var points: Int? = null
        var teamIndex : Int? = null

        // With every key present, seen ends at 7 (1 + 2 + 4). With only points present it is 2,
        // and the constructor then sets phase and teamIndex to null.
        var seen : Int = 0
        var index  : Int

        var loop = true
        while (loop) {
            index = structDecoder.decodeElementIndex(this.descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    phase = structDecoder.decodeNullableSerializableElement(
                        this.descriptor,
                        0,
                        String.serializer(),
                        phase
                    )
                    seen = seen or 1
                }
                1 -> {
                    points = structDecoder.decodeNullableSerializableElement(
                        this.descriptor,
                        1,
                        Int.serializer(),
                        points
                    )
                    seen = seen or 2
                }
                2 -> {
                    teamIndex = structDecoder.decodeNullableSerializableElement(
                        this.descriptor,
                        2,
                        Int.serializer(),
                        teamIndex
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        structDecoder.endStructure(this.descriptor)
        // Reached only after DECODE_DONE; an index outside 0 to 2 has already thrown
        // UnknownFieldException.
        return TimelineDetailDto(seen, phase, points, teamIndex)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
