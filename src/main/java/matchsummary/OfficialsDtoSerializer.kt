/*
 * Reads and writes OfficialsDto. Its official element nests a whole OfficialDetailDto, handled by
 * OfficialDetailDtoSerializer, and its position element is a string. Decoding loops over the
 * indices the decoder reports, stores each value in a local, and builds the object after
 * endStructure. Encoding writes index 0 and then index 1, skipping nulls unless defaults are
 * requested.
 */
package matchsummary

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import util.BuiltinSerializers

public object OfficialsDtoSerializer : GeneratedSerializer<OfficialsDto> {
    public override val descriptor: SerialDescriptor
    init {
        // These element names are the keys matched in input and written in output; index 0 is
        // official and index 1 is position.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.OfficialsDto", this, 2)
        serialDescriptor.addElement("official", true)
        serialDescriptor.addElement("position", true)
        descriptor = serialDescriptor
    }

    /**
     * Returns the two element serializers in index order, each passed through
     * BuiltinSerializers.nullable. deserialize and serialize name their serializers directly
     * instead of calling this.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BuiltinSerializers.nullable(OfficialDetailDtoSerializer),
            BuiltinSerializers.nullable(StringSerializer),
        )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>()
    }

    /**
     * Each value starts as null and changes only if the decoder yields its index, so an empty
     * structure gives OfficialsDto(null, null).
     */
    public override fun deserialize(decoder: Decoder): OfficialsDto {
        val input = decoder.beginStructure(descriptor)
        var currentOfficial = null as OfficialDetailDto?
        var official = null as OfficialDetailDto?
        var flags = 0
        var currentPosition = null as String?
        var position = null as String?
        var loop = true
        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    currentOfficial = official
                    // OfficialDetailDtoSerializer decodes the nested official object completely
                    // before the loop asks for the next index.
                    currentOfficial = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = OfficialDetailDtoSerializer,
                        previousValue = currentOfficial,
                    )
                    official = currentOfficial
                    flags = flags or 1
                }
                1 -> {
                    currentPosition = position
                    currentPosition = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = StringSerializer,
                        previousValue = currentPosition,
                    )
                    position = currentPosition
                    flags = flags or 2
                }
                else -> {
                    // An index beyond 1 has no property to fill, so decoding ends with an
                    // exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return OfficialsDto(official = official, position = position)
    }

    public override fun serialize(encoder: Encoder, value: OfficialsDto) {
        val position = value.position
        val official = value.official
        val beginStructure = encoder.beginStructure(descriptor)
        // For example, OfficialsDto(official = null, position = "x") under default Json settings
        // writes only the position key. With encodeDefaults enabled, it also writes official as
        // null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || official != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = OfficialDetailDtoSerializer,
                value = official,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || position != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = StringSerializer,
                value = position,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
