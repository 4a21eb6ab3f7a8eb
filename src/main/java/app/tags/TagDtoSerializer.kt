/*
 * Encodes and decodes TagDto as a two-element structure, with id at index 0 and label at index 1.
 * Decoding reads element indexes until the decoder reports the end and records each element it
 * sees in a bit mask. Elements that never appeared get TagDto's defaults. Encoding leaves out any
 * element equal to its default unless the format asks for defaults.
 */
package app.tags

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TagDtoSerializer : GeneratedSerializer<TagDto> {
    /**
     * Both elements are marked optional, so input may omit either one without a missing-field
     * error.
     */
    override val descriptor: SerialDescriptor = run {
        val generatedDescriptor =
            PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.tag.TagDto", this, 2)
        generatedDescriptor.addElement("id", true)
        generatedDescriptor.addElement("label", true)
        generatedDescriptor
    }

    /**
     * TagDto has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): TagDto {
        val desc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        var id: Long? = null
        var decoding: Boolean = true
        // Bit 1 marks id as seen and bit 2 marks label as seen. For example, input with only a
        // label leaves the mask at 2, so id becomes -1.
        var seenMask: Int = 0
        var label: String? = null
        while (decoding) {
            val index: Int = composite.decodeElementIndex(desc)
            // -1 is CompositeDecoder.DECODE_DONE, which means no elements remain.
            if (index != -1) {
                when (index) {
                    0 -> {
                        id =
                            composite.decodeNullableSerializableElement(desc, 0, Long.serializer(), id)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        label =
                            composite.decodeNullableSerializableElement(desc, 1, String.serializer(), label)
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            } else {
                decoding = false
            }
        }
        // Closing the structure after the loop lets the decoder consume the end of the input
        // structure.
        composite.endStructure(desc)
        // Elements missing from the input fall back to the declared defaults
        return TagDto(
            if ((seenMask and 1) == 0) -1L else id,
            if ((seenMask and 2) == 0) null else label
        )
    }

    override fun serialize(encoder: Encoder, value: TagDto) {
        val tag: TagDto = value
        val desc: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(desc)
        // An id of -1 is skipped unless the format requests defaults. A null id is not equal to
        // -1, so it is written as null.
        if ((composite.shouldEncodeElementDefault(desc, 0)) || (value.id != -1L)) {
            composite.encodeNullableSerializableElement(
                desc,
                0,
                Long.serializer(),
                tag.id
            )
        }
        // A null label is skipped unless defaults are requested; any non-null label is written.
        if ((composite.shouldEncodeElementDefault(desc, 1)) || (value.label != null)) {
            composite.encodeNullableSerializableElement(
                desc,
                1,
                String.serializer(),
                tag.label
            )
        }
        composite.endStructure(desc)
    }

    /**
     * The nullable wrappers match the Long? and String? properties, in element order 0 then 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer().nullable, String.serializer().nullable)
}
