/*
 * Reads and writes PhotoSizeDto as a structure of three optional elements. deserialize asks the
 * decoder for element indices until it signals the end, decoding each element that is present as
 * nullable. serialize writes an element only when it differs from its null default or when the
 * format asks for defaults. The descriptor's element order (width, height, aspectRatio) fixes the
 * indices used in both directions and in childSerializers.
 */
package api.serializers

import kotlinx.serialization.builtins.nullable
import s50.UnknownFieldException
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import w50.FloatSerializer
import w50.IntSerializer
import w50.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object PhotoSizeDtoSerializer : GeneratedSerializer<PhotoSizeDto> {
    /**
     * Passing true marks each element optional, so input may omit any of them; the count 3 must
     * match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.photo.PhotoSizeDto", this, 3).apply {
            addElement("width", true)
            addElement("height", true)
            addElement("aspectRatio", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): PhotoSizeDto {
        var aspectRatio: Float? = null
        var height: Int? = null
        var width: Int? = null
        var bitMask = 0

        decoder.decodeStructure(descriptor) {
            var condition = true
            while (condition) {
                // -1 means the decoder has no more elements; any index above 2 is rejected.
                when (val i = decodeElementIndex(descriptor)) {
                    -1 -> condition = false
                    0 -> {
                        // A key given twice is decoded again, and the later value wins.
                        width = decodeNullableSerializableElement(descriptor, i, IntSerializer, width)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        height = decodeNullableSerializableElement(descriptor, i, IntSerializer, height)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        aspectRatio = decodeNullableSerializableElement(descriptor, i, FloatSerializer, aspectRatio)
                        bitMask = bitMask or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // Absent elements keep their initial null, which equals each constructor default.
        return PhotoSizeDto(width, height, aspectRatio)
    }

    override fun serialize(encoder: Encoder, value: PhotoSizeDto) {
        encoder.encodeStructure(descriptor) {
            // Example: width = null is skipped by default and width = 640 is written; with a
            // format that encodes defaults, null is written too.
            if (shouldEncodeElementDefault(descriptor, 0) || value.width != null) {
                encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.width)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.height != null) {
                encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.height)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.aspectRatio != null) {
                encodeNullableSerializableElement(descriptor, 2, FloatSerializer, value.aspectRatio)
            }
        }
    }

    /**
     * Order must match the descriptor indices 0 to 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        IntSerializer.nullable,
        FloatSerializer.nullable
    )
}
