/*
 * Reads and writes LastGeneratedDto as a structure of three optional elements: millis as a Long,
 * gmtOffset as a Double and label as a String. The descriptor's indices 0 to 2 match
 * childSerializers, the decode branches and the encode branches, and they map to the constructor's
 * three parameters in that order. Missing keys leave their field null. Non-null fields are always
 * written, and null ones only when the encoder asks for defaults.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer

internal object LastGeneratedDtoSerializer : GeneratedSerializer<LastGeneratedDto> {
    /**
     * All three elements are optional, so an empty structure decodes to a LastGeneratedDto with
     * every field null.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.LastGeneratedDto", this, 3).apply {
            addElement("millis", true)
            addElement("gmtOffset", true)
            addElement("label", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        DoubleSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): LastGeneratedDto {
        var seen = 0
        var millisField: Long? = null
        var gmtOffsetField: Double? = null
        var labelField: String? = null
        val input = decoder.beginStructure(descriptor)
        var done = false
        // Loops until DECODE_DONE, taking elements in input order. An index beyond 2 throws
        // UnknownFieldException, and no object is returned.
        while (!done) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // If millis appears twice, the later value replaces the earlier one.
                    millisField = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer, millisField)
                    seen = seen or 0x1
                }
                1 -> {
                    gmtOffsetField = input.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer, gmtOffsetField)
                    seen = seen or 0x2
                }
                2 -> {
                    labelField = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, labelField)
                    seen = seen or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are positional (millis, gmtOffset, label), matching element indices 0, 1 and
        // 2. Reordering the constructor parameters would misplace values of matching types.
        return LastGeneratedDto(millisField, gmtOffsetField, labelField)
    }

    override fun serialize(encoder: Encoder, value: LastGeneratedDto) {
        val output = encoder.beginStructure(descriptor)
        // Null fields are skipped unless the encoder encodes defaults. For example, with millis
        // set and the others null, only the millis element is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.millis != null) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.millis)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.gmtOffset != null) {
            output.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer, value.gmtOffset)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.label)
        }
        // Must follow every element write, since it closes the structure opened by beginStructure.
        output.endStructure(descriptor)
    }
}
