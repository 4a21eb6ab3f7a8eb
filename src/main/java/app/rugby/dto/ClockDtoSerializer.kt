/*
 * Converts ClockDto to and from any kotlinx.serialization format, one field per descriptor
 * element. The descriptor fixes the two element names and their indices. Deserialize, serialize
 * and childSerializers all address fields by those same indices, so reordering one without the
 * others mismatches fields. Decoding collects values in local variables and builds the object only
 * after endStructure. Encoding writes each element only when it is non-null or the format asks for
 * defaults.
 */
package app.rugby.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ClockDtoSerializer : GeneratedSerializer<ClockDto> {

    /**
     * Both elements are optional, so input lacking "secs" or "label" still decodes, leaving that
     * field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.telvidor.main.data.response.ClockDto",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("secs", isOptional = true)
        addElement("label", isOptional = true)
    }

    /**
     * ClockDto is used here without type arguments, so there are no argument serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): ClockDto {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var secs: Int? = null
        var label: String? = null
        // Reads elements in whatever order the decoder reports them until DECODE_DONE; a key seen
        // twice overwrites the earlier value, and an index outside 0..1 throws
        // UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // An explicit null in the input is accepted and stored as null.
                    secs = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Int.serializer(),
                        previousValue = secs
                    )
                }
                1 -> {
                    label = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = label
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can close the object before ClockDto is
        // built.
        input.endStructure(descriptor = descriptor)
        return ClockDto(
            secs = secs,
            label = label
        )
    }

    override fun serialize(encoder: Encoder, value: ClockDto) {
        val label: String? = value.label
        val secs: Int? = value.secs
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // With defaults not encoded, secs = null and label = "HT" writes only label, e.g.
        // {"label":"HT"} in JSON.
        if (output.shouldEncodeElementDefault(descriptor, 0) || secs != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = secs
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || label != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = label
            )
        }
        output.endStructure(descriptor = descriptor)
    }

    /**
     * Nullable element serializers in descriptor order: index 0 Int, then index 1 String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable
    )
}
