/*
 * Reads and writes PageInfoDto as a one-element structure holding a nullable Int pageSize.
 * deserialize loops until decodeElementIndex signals the end, then passes a seen flag with
 * pageSize to PageInfoDto's constructor. serialize omits pageSize when it is null unless the
 * format asks for defaults.
 */
package content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import s50.UnknownFieldException
import w50.IntSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.d1_2

object PageInfoDtoSerializer : GeneratedSerializer<PageInfoDto> {
    /**
     * pageSize is flagged optional, so an empty object decodes without error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.PageInfoDto", this, 1).apply {
        addElement("pageSize", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = d1_2.b

    override fun deserialize(decoder: Decoder): PageInfoDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var pageSize: Int? = null
        var shouldContinue = true
        var seenFields = 0
        while (shouldContinue) {
            // Any index other than 0 or the end marker -1 throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    pageSize = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, pageSize)
                    // Plain assignment suffices because there is only one field; a repeated key
                    // leaves the flag at 1.
                    seenFields = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: an empty object gives seenFields 0 and pageSize null; a present key gives
        // seenFields 1.
        return PageInfoDto(seenFields, pageSize)
    }

    override fun serialize(encoder: Encoder, value: PageInfoDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Skipping a null pageSize keeps encode and decode symmetric, since a missing key decodes
        // back to null anyway.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.pageSize != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.pageSize)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
