/*
 * Reads and writes ListPlaylist as a two-element structure, playlist_id and routeName, both
 * optional. Deserializing loops over element indices, records each element seen as a bit, and
 * passes the mask to ListPlaylist's secondary constructor so absent elements keep their defaults.
 * Serializing skips an element equal to its default unless the format asks for defaults.
 */
package app.navigation5

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import w50.LongSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import s50.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer

object ListPlaylistSerializer : GeneratedSerializer<ListPlaylist> {

    /**
     * Element order here fixes the indices used below: 0 is playlist_id and 1 is routeName.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("list_playlist_id", this, 2).apply {
        addElement("playlist_id", isOptional = true)
        addElement("routeName", isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    override fun deserialize(decoder: Decoder): ListPlaylist {
        val delegateDescriptor: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(delegateDescriptor)
        var field1: String? = null

        // One bit per element that was present in the input
        var bits = 0
        var field2: Long? = null

        var parsing = true
        while (parsing) {
            // A returned index of -1 means the decoder has no more elements; any other index
            // besides 0 and 1 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(delegateDescriptor)) {
                -1 -> parsing = false
                0 -> {
                    field2 = input.decodeNullableSerializableElement(delegateDescriptor, index, LongSerializer, field2)
                    // Bit 0x01 is set even when the decoded value is null, so an explicit null
                    // still counts as present.
                    bits = bits or 0x01
                }

                1 -> {
                    field1 = input.decodeStringElement(delegateDescriptor, index)
                    bits = bits or 0x02
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(delegateDescriptor)
        // Example: input with only routeName gives bits 0x02, so playlistId stays null and
        // routeName takes the decoded string.
        return ListPlaylist(bits, field2, field1)
    }

    override fun serialize(encoder: Encoder, value: ListPlaylist) {
        // Names are swapped relative to deserialize: here field1 is playlistId and field2 is
        // routeName.
        val field2 = value.routeName
        val field1 = value.playlistId
        val delegateDescriptor: SerialDescriptor = descriptor
        val output = encoder.beginStructure(delegateDescriptor)
        // A null playlistId equals the default and is omitted unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(delegateDescriptor, 0) || field1 != null) {
            output.encodeNullableSerializableElement(delegateDescriptor, 0, LongSerializer, field1)
        }
        if (output.shouldEncodeElementDefault(delegateDescriptor, 1) || field2 != ListPlaylist::class.java.name) {
            output.encodeStringElement(delegateDescriptor, 1, field2)
        }
        output.endStructure(delegateDescriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            (LongSerializer.nullable),
            StringSerializer,
        )
    }
}
