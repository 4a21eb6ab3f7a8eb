/*
 * Maps ScoringDto to and from a structure with four optional elements keyed Con, Pen, Try and
 * dropGoals. These hold the con, pen, tryScoring and dropGoals properties. Every element is a list
 * of ScoringDetailDto, read and written through ScoringDto.serializers at the element's index, so
 * those serializers and this descriptor must stay in the same order. Decoding collects the lists
 * in any key order and builds the object after endStructure; encoding writes the non-null lists in
 * index order.
 */
package matchsummary

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import util.BuiltinSerializers

public object ScoringDtoSerializer : GeneratedSerializer<ScoringDto> {
    public override val descriptor: SerialDescriptor
    init {
        // Con, Pen and Try start with a capital letter while dropGoals does not. Try at index 2
        // fills the property tryScoring.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.ScoringDto", this, 4)
        serialDescriptor.addElement("Con", true)
        serialDescriptor.addElement("Pen", true)
        serialDescriptor.addElement("Try", true)
        serialDescriptor.addElement("dropGoals", true)
        descriptor = serialDescriptor
    }

    /**
     * Returns ScoringDto.serializers entries 0 to 3, each passed through
     * BuiltinSerializers.nullable, one per element index.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val result = ScoringDto.serializers
        return arrayOf(
            BuiltinSerializers.nullable(result[0]),
            BuiltinSerializers.nullable(result[1]),
            BuiltinSerializers.nullable(result[2]),
            BuiltinSerializers.nullable(result[3]),
        )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>()
    }

    public override fun deserialize(decoder: Decoder): ScoringDto {
        val input = decoder.beginStructure(descriptor)
        // serializers[i] is the list deserializer for element i. All four branches store into the
        // same current variable and then copy it to their own property.
        val serializers = ScoringDto.serializers
        var flags = 0
        var current: List<ScoringDetailDto>? = null
        var con = null as List<ScoringDetailDto>?
        var pen = null as List<ScoringDetailDto>?
        var tryScoring = null as List<ScoringDetailDto>?
        var dropGoals = null as List<ScoringDetailDto>?
        var loop = true

        // Stops when the decoder returns -1; any of the four keys never seen keeps its null
        // default.
        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    // The list already read for Con is passed as previousValue, so a repeated key
                    // is decoded with it and the result replaces con.
                    current = con
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = serializers[0],
                        previousValue = current,
                    )
                    con = current
                    flags = flags or 1
                }
                1 -> {
                    current = pen
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = serializers[1],
                        previousValue = current,
                    )
                    pen = current
                    flags = flags or 2
                }
                // Index 2 is the Try key, stored in tryScoring.
                2 -> {
                    current = tryScoring
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = serializers[2],
                        previousValue = current,
                    )
                    tryScoring = current
                    flags = flags or 4
                }
                3 -> {
                    current = dropGoals
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = serializers[3],
                        previousValue = current,
                    )
                    dropGoals = current
                    flags = flags or 8
                }
                else -> {
                    // Only indices 0 through 3 are defined; any other index ends decoding with an
                    // exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Lists not found in the input arrive as null, not as empty lists. For example, input
        // holding only Try gives a ScoringDto with con, pen and dropGoals all null.
        return ScoringDto(
            con = con,
            pen = pen,
            tryScoring = tryScoring,
            dropGoals = dropGoals,
        )
    }

    public override fun serialize(encoder: Encoder, value: ScoringDto) {
        val dropGoals = value.dropGoals
        val tryScoring = value.tryScoring
        val pen = value.pen
        val con = value.con
        val beginStructure = encoder.beginStructure(descriptor)
        // This is the same serializer array deserialize uses, so each list is written with the
        // serializer it is read with.
        val serializers = ScoringDto.serializers
        // A null list is omitted unless the encoder requests defaults, but an empty list is
        // non-null and is always written. Under default Json settings, ScoringDto(con =
        // emptyList()) writes only Con.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || con != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = serializers[0],
                value = con,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || pen != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = serializers[1],
                value = pen,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || tryScoring != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = serializers[2],
                value = tryScoring,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || dropGoals != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = serializers[3],
                value = dropGoals,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
