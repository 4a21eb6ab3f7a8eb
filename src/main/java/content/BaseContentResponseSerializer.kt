/*
 * Converts BaseContentResponse to and from any kotlinx.serialization format as a two-element
 * structure. deserialize loops on decodeElementIndex, decoding each element as it appears and
 * recording it in a bitmask. The data class constructor uses that mask to null out absent fields.
 * serialize writes an element only when it is non-null or the format asks for defaults. Both
 * directions follow the descriptor's element order, so index 0 is pageInfo and index 1 is content
 * throughout.
 */
package content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import s50.UnknownFieldException
import w50.PluginGeneratedSerialDescriptor
import w50.d1_2

object BaseContentResponseSerializer : GeneratedSerializer<BaseContentResponse> {
    /**
     * Both elements are flagged optional, so input that lacks either key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.BaseContentResponse", this, 2).apply {
        addElement("pageInfo", true)
        addElement("content", true)
    }

    /**
     * Both entries are wrapped in nullable because both fields of BaseContentResponse are
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PageInfoDtoSerializer.nullable, (BaseContentResponse.childSerializers[1] as KSerializer<Any>).nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = d1_2.b

    override fun deserialize(decoder: Decoder): BaseContentResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var pageInfo: PageInfoDto? = null
        var seenFields = 0
        var content: Collection<*>? = null
        var shouldContinue = true
        while (shouldContinue) {
            // decodeElementIndex returns -1 once the structure is exhausted; any index above 1 is
            // rejected with UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    pageInfo = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, PageInfoDtoSerializer, pageInfo)
                    seenFields = seenFields or 1
                }
                1 -> {
                    // The cast is needed because the stored child serializer is untyped; it is the
                    // same serializer that serialize uses for index 1.
                    content = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BaseContentResponse.childSerializers[1] as KSerializer<Any?>, content) as Collection<*>?
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input holding only content leaves seenFields at 2, so the constructor keeps
        // content and forces pageInfo to null.
        return BaseContentResponse(seenFields, pageInfo, content)
    }

    override fun serialize(encoder: Encoder, value: BaseContentResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null pageInfo is left out of the output rather than written as null, unless the format
        // encodes defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.pageInfo != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, PageInfoDtoSerializer, value.pageInfo)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.content != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, BaseContentResponse.childSerializers[1] as KSerializer<Any?>, value.content)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
