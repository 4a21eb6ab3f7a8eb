/*
 * Reads and writes PromoLinkDto as four optional, nullable elements. deserialize loops over
 * element indices and records each one it sees in a bit mask, then puts the class defaults in
 * place of unseen elements. serialize leaves out any element equal to its default unless the
 * encoder asks for defaults.
 */
package app.model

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

@OptIn(InternalSerializationApi::class)
object PromoLinkDtoSerializer: GeneratedSerializer<PromoLinkDto> {
    /**
     * All four elements are marked optional, so input may lack any of them. Their order fixes
     * indices 0 to 3, which deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.promo.PromoLinkDto", this, 4)
            .apply {
                addElement("parentId", true)
                addElement("promoUrl", true)
                addElement("linkText", true)
                addElement("external", true)
            }

    /**
     * The order must match the descriptor. Each serializer is nullable because every field is
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Long.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, Boolean.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): PromoLinkDto {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit n is set when element n appears in the input. For example, input holding only
        // promoUrl gives 0x2.
        var bitMask = 0
        var promoUrl: String? = null
        var parentId: Long? = null
        var linkText: String? = null
        var external: Boolean? = null
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // The previous value is passed in, so a repeated key overwrites the earlier
                    // one.
                    parentId = composite.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), parentId)
                    bitMask = bitMask or 0x00000001
                }
                1 -> {
                    promoUrl = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), promoUrl)
                    bitMask = bitMask or 0x00000002
                }
                2 -> {
                    linkText = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), linkText)
                    bitMask = bitMask or 0x00000004
                }
                3 -> {
                    external = composite.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), external)
                    bitMask = bitMask or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure after DECODE_DONE. An explicit null still sets its bit, so
        // {"parentId":null} yields parentId null, while a missing parentId yields -1.
        composite.endStructure(descriptor)
        // Elements that were never read fall back to the class defaults
        return PromoLinkDto(
            if ((bitMask and 0x00000001) == 0) -1L else parentId,
            if ((bitMask and 0x00000002) == 0) "" else promoUrl,
            if ((bitMask and 0x00000004) == 0) "" else linkText,
            if ((bitMask and 0x00000008) == 0) false else external
        )
    }

    override fun serialize(encoder: Encoder, value: PromoLinkDto) {
        val localDesc = descriptor
        val external = value.external
        val linkText = value.linkText
        val promoUrl = value.promoUrl
        val parentId = value.parentId
        val compositeOutput = encoder.beginStructure(localDesc)
        // parentId is written when defaults are requested, when it is null, or when it is not -1.
        // For example, 7 is written and -1 is skipped; the null test runs before the !!
        // dereference.
        if (compositeOutput.shouldEncodeElementDefault(localDesc, 0) || parentId == null || !parentId!!.equals(-1L))
            compositeOutput.encodeNullableSerializableElement(localDesc, 0, Long.serializer(), parentId)
        // A null promoUrl does not equal "", so it is written as null. An empty string is skipped.
        if (compositeOutput.shouldEncodeElementDefault(localDesc, 1) || !promoUrl.equals(""))
            compositeOutput.encodeNullableSerializableElement(localDesc, 1, String.serializer(), promoUrl)
        if (compositeOutput.shouldEncodeElementDefault(localDesc, 2) || !linkText.equals(""))
            compositeOutput.encodeNullableSerializableElement(localDesc, 2, String.serializer(), linkText)
        // external is written when it is true or null.
        if (compositeOutput.shouldEncodeElementDefault(localDesc, 3) || external != false)
            compositeOutput.encodeNullableSerializableElement(localDesc, 3, Boolean.serializer(), external)
        compositeOutput.endStructure(localDesc)
    }

    /**
     * PromoLinkDto has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
