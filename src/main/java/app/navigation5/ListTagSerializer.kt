/*
 * Reads and writes ListTag as a three-element structure of types, tags and routeName, all
 * optional. Deserializing collects each element by index, sets one bit per element seen and hands
 * the mask to ListTag's secondary constructor, which fills absent lists with empty lists and keeps
 * the default route name. Serializing omits an element equal to its default unless the format
 * requests defaults. Both directions take the list serializers from ListTag.childSerializers.
 */
package app.navigation5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import s50.UnknownFieldException
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer

object ListTagSerializer : GeneratedSerializer<ListTag> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("list_tags_id", this, 3).apply {
            addElement("types", isOptional = true)
            addElement("tags", isOptional = true)
            addElement("routeName", isOptional = true)
        }

    override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

    override fun deserialize(decoder: Decoder): ListTag {
        val delegateDescriptor = descriptor
        val input = decoder.beginStructure(delegateDescriptor)
        // Entries 0 and 1 are cast unchecked to their list types below; entry 2 is null and is not
        // used here, because routeName is read as a plain string.
        val decoderArray = ListTag.childSerializers
        var field1: String? = null

        // One bit per element that was present in the input
        var bits = 0
        var field2: List<String>? = null
        var field3: List<Boolean>? = null

        var parsing = true
        while (parsing) {
            // -1 ends the loop; any other index outside 0..2 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(delegateDescriptor)) {
                -1 -> parsing = false
                0 -> {
                    field3 =
                        input.decodeSerializableElement(delegateDescriptor, index, decoderArray[0] as KSerializer<List<Boolean>>, field3)
                    bits = bits or 0x01
                }

                1 -> {
                    field2 =
                        input.decodeSerializableElement(delegateDescriptor, index, decoderArray[1] as KSerializer<List<String>>, field2)
                    bits = bits or 0x02
                }

                2 -> {
                    field1 = input.decodeStringElement(delegateDescriptor, index)
                    bits = bits or 0x04
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(delegateDescriptor)
        // Example: input with only tags gives bits 0x02, so types becomes an empty list and
        // routeName keeps the class name.
        return ListTag(bits, field3, field2, field1)
    }

    override fun serialize(encoder: Encoder, value: ListTag) {
        // Names differ from deserialize: here field1 is tags, field2 is routeName and field3 is
        // types.
        val field2 = value.routeName
        val field1 = value.tags
        val field3 = value.types
        val delegateDescriptor = descriptor
        val output = encoder.beginStructure(delegateDescriptor)
        val encoderArray = ListTag.childSerializers
        // Comparison is by list equality, so any empty types list counts as the default and is
        // skipped when defaults are not encoded.
        if (output.shouldEncodeElementDefault(delegateDescriptor, 0) || field3 != emptyList<Boolean>()) {
            output.encodeSerializableElement(delegateDescriptor, 0, encoderArray[0] as KSerializer<List<Boolean>>, field3)
        }
        if (output.shouldEncodeElementDefault(delegateDescriptor, 1) || field1 != emptyList<String>()) {
            output.encodeSerializableElement(delegateDescriptor, 1, encoderArray[1] as KSerializer<List<String>>, field1)
        }
        if (output.shouldEncodeElementDefault(delegateDescriptor, 2) || field2 != ListTag::class.java.name) {
            output.encodeStringElement(delegateDescriptor, 2, field2)
        }
        output.endStructure(delegateDescriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val decoderArray = ListTag.childSerializers
        return arrayOf<KSerializer<*>>(
            decoderArray[0]!!,
            decoderArray[1]!!,
            StringSerializer,
        )
    }
}
