/*
 * Encodes and decodes OfficialDetailDto field by field: id goes through the string serializer and
 * name through NameDtoSerializer. The descriptor lists both as optional elements at indices 0 and
 * 1. deserialize and serialize use these indices to pair keys with properties.
 */
package matchsummary

import app.rugby.dto.NameDto
import app.rugby.dto.NameDtoSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import util.BuiltinSerializers

public object OfficialDetailDtoSerializer : GeneratedSerializer<OfficialDetailDto> {
    public override val descriptor: SerialDescriptor
    /**
     * Two optional elements; omitting either key leaves the matching property at its null default.
     */
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.OfficialDetailDto", this, 2)
        serialDescriptor.addElement("id", true)
        serialDescriptor.addElement("name", true)
        descriptor = serialDescriptor
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BuiltinSerializers.nullable(StringSerializer),
            BuiltinSerializers.nullable(NameDtoSerializer),
        )
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>()
    }

    /**
     * Decodes until the index is -1. A key seen twice is decoded again with the earlier value
     * passed in, and the result replaces it.
     */
    public override fun deserialize(decoder: Decoder): OfficialDetailDto {
        val input = decoder.beginStructure(descriptor)
        var current: String? = null
        var id = null as String?
        var name = null as NameDto?
        var flags = 0
        var loop = true

        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    current = id
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = StringSerializer,
                        previousValue = current,
                    )
                    id = current
                    flags = flags or 1
                }
                // Unlike index 0, this branch writes the result straight into name without the
                // intermediate variable; the effect is the same.
                1 -> {
                    name = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = NameDtoSerializer,
                        previousValue = name,
                    )
                    flags = flags or 2
                }
                else -> {
                    // Only indices 0 and 1 map to properties, so any other index aborts with an
                    // exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the last decodeElementIndex call and come before construction.
        // Keys that never arrived stay null here.
        input.endStructure(descriptor)
        return OfficialDetailDto(id = id, name = name)
    }

    public override fun serialize(encoder: Encoder, value: OfficialDetailDto) {
        val name = value.name
        val id = value.id
        val beginStructure = encoder.beginStructure(descriptor)
        // A null id is skipped unless the encoder requests defaults. Under default Json settings,
        // OfficialDetailDto(id = null, name = n) is written with only the name key.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = StringSerializer,
                value = id,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || name != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = NameDtoSerializer,
                value = name,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
