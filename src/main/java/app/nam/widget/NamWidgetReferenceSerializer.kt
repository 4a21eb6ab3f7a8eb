/*
 * Converts NamWidgetReference to and from a two-element structure in the plugin-generated
 * serializer shape. serialize writes the elements in index order, and deserialize reads indices
 * until the decoder reports the end and then builds the object. Both open and close the structure
 * around their element calls. The descriptor's element order (reference at 0, type at 1) fixes the
 * indices that serialize, childSerializers and deserialize all depend on, so reordering one means
 * reordering all.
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
internal object NamWidgetReferenceSerializer : GeneratedSerializer<NamWidgetReference> {
    /**
     * Both elements are optional, so input lacking either key still decodes, leaving that field
     * null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.library.cms.nam.data.mapper.NamWidgetMapper.NamWidgetReference",
        this,
        2
    ).apply {
        addElement("reference", isOptional = true)
        addElement("type", isOptional = true)
    }

    override fun `serialize`(encoder: Encoder, `value`: NamWidgetReference) {
        val sDesc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(sDesc)
        // A null field is skipped unless the format asks for defaults; in kotlinx Json that
        // follows encodeDefaults, which NamJsonConfig turns on, so there a null reference is
        // written as an explicit null.
        if (output.shouldEncodeElementDefault(sDesc, 0) ||
                `value`.reference != null) {
            output.encodeNullableSerializableElement(sDesc, 0,
                String.serializer(), `value`.reference)
        }
        if (output.shouldEncodeElementDefault(sDesc, 1) ||
                `value`.type != null) {
            output.encodeNullableSerializableElement(sDesc, 1,
                String.serializer(), `value`.type)
        }
        output.endStructure(sDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun `deserialize`(decoder: Decoder): NamWidgetReference {
        val sDesc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(sDesc)
        var index = 0
        var reference: String? = null
        var type: String? = null
        // Keys may arrive in any order; each index selects which local variable to fill.
        loop@ while (true) {
            index = input.decodeElementIndex(sDesc)
            when(index) {
                -1 -> {
                    // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
                    break@loop
                }
                0 -> {
                    // The previous value is passed in, so if "reference" appears twice, the later
                    // one wins.
                    reference = 
                        input.decodeNullableSerializableElement(sDesc, 0, String.serializer(),
                            reference)
                }
                1 -> {
                    type = 
                        input.decodeNullableSerializableElement(sDesc, 1, String.serializer(), type)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(sDesc)
        // Any key absent from the input leaves its field null, e.g. {"type":"x"} gives
        // NamWidgetReference(null, "x").
        return NamWidgetReference(reference, type)
    }
}
