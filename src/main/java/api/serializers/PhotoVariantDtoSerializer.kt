/*
 * Reads and writes PhotoVariantDto as a structure of five optional elements. Three of the elements
 * default to zero, so deserialize records which indices it saw in a bit mask and substitutes 0L or
 * 0 only for the absent ones, keeping an explicit null as null. serialize mirrors that: a field is
 * written unless it holds its default, and always when the format encodes defaults. The tag
 * element is delegated to TagDtoSerializer.
 */
package api.serializers

import kotlinx.serialization.builtins.nullable
import s50.UnknownFieldException
import app.tags.TagDto
import app.tags.TagDtoSerializer
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import w50.IntSerializer
import w50.LongSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object PhotoVariantDtoSerializer : GeneratedSerializer<PhotoVariantDto> {
    /**
     * All five elements are optional; their order fixes the indices used by deserialize, serialize
     * and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.photo.PhotoVariantDto", this, 5).apply {
            addElement("parentId", true)
            addElement("width", true)
            addElement("height", true)
            addElement("url", true)
            addElement("tag", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): PhotoVariantDto {
        // Bit n is set once element n is read, which separates an absent field from one sent as
        // null. Example: input {"width": null} leaves bitMask at 2, giving parentId 0, width null
        // and height 0.
        var bitMask = 0
        var parentId: Long? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var tag: TagDto? = null

        decoder.decodeStructure(descriptor) {
            var condition = true
            while (condition) {
                // Decoding ends when the decoder returns -1; indices above 4 raise
                // UnknownFieldException.
                when (val i = decodeElementIndex(descriptor)) {
                    -1 -> condition = false
                    0 -> {
                        parentId = decodeNullableSerializableElement(descriptor, i, LongSerializer, parentId)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        width = decodeNullableSerializableElement(descriptor, i, IntSerializer, width)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        height = decodeNullableSerializableElement(descriptor, i, IntSerializer, height)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        url = decodeNullableSerializableElement(descriptor, i, StringSerializer, url)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        // The nested tag is decoded by TagDtoSerializer, with the current tag
                        // passed as the previous value.
                        tag = decodeNullableSerializableElement(descriptor, i, TagDtoSerializer, tag)
                        bitMask = bitMask or 16
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // Fields missing from the input fall back to their declared defaults
        return PhotoVariantDto(
            if ((bitMask and 1) == 0) 0L else parentId,
            if ((bitMask and 2) == 0) 0 else width,
            if ((bitMask and 4) == 0) 0 else height,
            url,
            tag
        )
    }

    override fun serialize(encoder: Encoder, value: PhotoVariantDto) {
        encoder.encodeStructure(descriptor) {
            // parentId is written unless it equals the default 0L. Null differs from that default
            // and is written, so a null parentId survives a round trip, while a parentId of 0 is
            // dropped and decodes back to 0.
            if (shouldEncodeElementDefault(descriptor, 0) || value.parentId == null || value.parentId != 0L) {
                encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.parentId)
            }
            // width and height follow the same rule against their default of 0.
            if (shouldEncodeElementDefault(descriptor, 1) || value.width == null || value.width != 0) {
                encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.width)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.height == null || value.height != 0) {
                encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.height)
            }
            // url and tag default to null, so only non-null values are written unless defaults are
            // encoded.
            if (shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.url)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.tag != null) {
                encodeNullableSerializableElement(descriptor, 4, TagDtoSerializer, value.tag)
            }
        }
    }

    /**
     * Order must match the descriptor indices 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        TagDtoSerializer.nullable
    )
}
