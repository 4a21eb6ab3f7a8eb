/*
 * Reads and writes NamWidgetTag as a structure of an optional Int id and an optional String label.
 * Encoding emits id and then label, each only when it is non-null or the format wants defaults.
 * Decoding loops over the element indices the decoder hands back, stores each into a local and
 * returns a tag built from whatever was seen. The element indices 0 and 1 must match the
 * descriptor's addElement order in every method.
 */
package app.nam.widget

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
internal object NamWidgetTagSerializer : GeneratedSerializer<NamWidgetTag> {
    /**
     * Declaring two optional elements lets a tag object with neither key decode to
     * NamWidgetTag(null, null).
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.library.cms.nam.data.mapper.NamWidgetMapper.NamWidgetTag",
        this,
        2
    ).apply {
        addElement("id", isOptional = true)
        addElement("label", isOptional = true)
    }

    override fun `serialize`(encoder: Encoder, `value`: NamWidgetTag) {
        val sDesc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(sDesc)
        // With Json's encodeDefaults on, as NamJsonConfig sets it, an id of null still produces
        // "id": null.
        if (output.shouldEncodeElementDefault(sDesc, 0) ||
                `value`.id != null) {
            output.encodeNullableSerializableElement(sDesc, 0,
                Int.serializer(), `value`.id)
        }
        if (output.shouldEncodeElementDefault(sDesc, 1) ||
                `value`.label != null) {
            output.encodeNullableSerializableElement(sDesc, 1,
                String.serializer(), `value`.label)
        }
        output.endStructure(sDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun `deserialize`(decoder: Decoder): NamWidgetTag {
        val sDesc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(sDesc)
        var index = 0
        var id: Int? = null
        var label: String? = null
        loop@ while (true) {
            // The decoder returns indices in input order, not descriptor order, so label may be
            // read before id.
            index = input.decodeElementIndex(sDesc)
            when(index) {
                -1 -> {
                    break@loop
                }
                0 -> {
                    // Passing the current id as the old value means a repeated "id" key overwrites
                    // the earlier one.
                    id = 
                        input.decodeNullableSerializableElement(sDesc, 0, Int.serializer(), id)
                }
                1 -> {
                    label = 
                        input.decodeNullableSerializableElement(sDesc, 1, String.serializer(), label)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(sDesc)
        return NamWidgetTag(id, label)
    }
}
