/*
 * Converts DisciplinaryDto to and from any kotlinx.serialization format, element by element. The
 * init block builds one descriptor with three optional elements. deserialize walks the element
 * indices the decoder reports and fills one local per property, and serialize writes each property
 * at the same index. Both directions take their list serializers from
 * DisciplinaryDto.childSerializers, so index i always pairs with additionalProp(i+1).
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

public object DisciplinaryDtoSerializer : GeneratedSerializer<DisciplinaryDto> {
    public override val descriptor: SerialDescriptor
    /**
     * Elements are added in index order 0 to 2. Each is marked optional because its property
     * defaults to null, so a missing key decodes to null instead of failing.
     */
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.summary.DisciplinaryDto", this, 3)
        serialDescriptor.addElement("additionalProp1", true)
        serialDescriptor.addElement("additionalProp2", true)
        serialDescriptor.addElement("additionalProp3", true)
        descriptor = serialDescriptor
    }

    /**
     * Returns one entry per element index, each the matching DisciplinaryDto.childSerializers
     * entry passed through BuiltinSerializers.nullable. deserialize and serialize do not call
     * this; they use the raw list serializers with the nullable element calls.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val result = DisciplinaryDto.childSerializers
        return arrayOf(
            BuiltinSerializers.nullable(result[0]),
            BuiltinSerializers.nullable(result[1]),
            BuiltinSerializers.nullable(result[2]),
        )
    }

    /**
     * DisciplinaryDto has no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>()
    }

    public override fun deserialize(decoder: Decoder): DisciplinaryDto {
        val input = decoder.beginStructure(descriptor)
        var serializers = DisciplinaryDto.childSerializers
        var flags = 0
        var current: List<ScoringDetailDto>? = null
        var prop1 = null as List<ScoringDetailDto>?
        var prop2 = null as List<ScoringDetailDto>?
        var prop3 = null as List<ScoringDetailDto>?
        var loop = true

        // Reads keys in whatever order the input presents them until the decoder returns -1, which
        // marks the end of the structure. A key that never appears leaves its local at null.
        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    // The value already read for this key is passed as previousValue, so a
                    // repeated key is decoded against it, and the returned value always replaces
                    // the stored one.
                    current = prop1
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = serializers[0],
                        previousValue = current,
                    )
                    prop1 = current
                    flags = flags or 1
                }
                1 -> {
                    current = prop2
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = serializers[1],
                        previousValue = current,
                    )
                    prop2 = current
                    flags = flags or 2
                }
                2 -> {
                    current = prop3
                    current = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = serializers[2],
                        previousValue = current,
                    )
                    prop3 = current
                    flags = flags or 4
                }
                else -> {
                    // Any index other than -1, 0, 1 or 2 has no matching property, so decoding
                    // stops with an exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return DisciplinaryDto(
            additionalProp1 = prop1,
            additionalProp2 = prop2,
            additionalProp3 = prop3,
        )
    }

    public override fun serialize(encoder: Encoder, value: DisciplinaryDto) {
        val prop3 = value.additionalProp3
        val prop2 = value.additionalProp2
        val prop1 = value.additionalProp1
        val beginStructure = encoder.beginStructure(descriptor)
        val serializers = DisciplinaryDto.childSerializers
        // An element is written when it is non-null or when the encoder asks for defaults. For
        // example, with prop1 null and prop2 non-null under default Json settings, only
        // additionalProp2 appears in the output.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || prop1 != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = serializers[0],
                value = prop1,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || prop2 != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = serializers[1],
                value = prop2,
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || prop3 != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = serializers[2],
                value = prop3,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
