/*
 * Reads and writes PlaylistItemDto by hand through the kotlinx.serialization encoder and decoder
 * APIs. The descriptor, childSerializers, the when branches in deserialize and the index arguments
 * in serialize all share one element numbering: id 0, type 1, response 2, label 3, sid 4. Any
 * field change must update all four together. Deserializing collects values into locals in
 * whatever order the input gives them and builds the object at the end. Serializing writes the
 * fields in index order and leaves out nulls unless the format asks for defaults.
 */
package playlist

import app.emoji.reflect.EmojiClassHolder
import content.AppComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import s50.UnknownFieldException
import w50.LongSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer

object PlaylistItemDtoSerializer : GeneratedSerializer<PlaylistItemDto> {
    override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.playlist.PlaylistItemDto", this, 5).apply {
        // The true flag marks each element optional, so input lacking any key decodes without
        // error; this agrees with every constructor parameter defaulting to null.
        addElement("id", true)
        addElement("type", true)
        addElement("response", true)
        addElement("label", true)
        addElement("sid", true)
    }

    /**
     * Nullable wrappers in element order; the response entry uses EmojiClassHolder.DEFAULT, the
     * same serializer that deserialize and serialize use for index 2.
     */
    override fun childSerializers()= arrayOf<KSerializer<*>>(
        LongSerializer.nullable,
        StringSerializer.nullable,
        EmojiClassHolder.DEFAULT.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(
        decoder: Decoder
    ) : PlaylistItemDto {
        var local0: Long? = null
        var local1: String? = null
        var local2: AppComponent? = null
        var local3: String? = null
        var local4: String? = null
        val local5 = descriptor
        val local6: CompositeDecoder = decoder.beginStructure(local5)
        // Fields that never appear in the input stay null
        while (true) {
            // The decoder reports the next element's index in input order. A value of -1 signals
            // the end of the object, and any index outside 0-4 reaches the else branch and throws
            // UnknownFieldException.
            val local7 = local6.decodeElementIndex(local5)
            when (local7) {
                -1 -> break
                0 -> {
                    // The nullable variant handles an explicit null in the input itself and passes
                    // only non-null values on to LongSerializer, so a null id is accepted.
                    local0 = local6.decodeNullableSerializableElement(
                        descriptor = local5,
                        index = 0,
                        deserializer = LongSerializer,
                        previousValue = local0
                    )
                }

                1 -> {
                    local1 = local6.decodeNullableSerializableElement(
                        descriptor = local5,
                        index = 1,
                        deserializer = StringSerializer,
                        previousValue = local1
                    )
                }

                2 -> {
                    local2 = local6.decodeNullableSerializableElement(
                        descriptor = local5,
                        index = 2,
                        deserializer = EmojiClassHolder.DEFAULT,
                        previousValue = local2
                    )
                }

                3 -> {
                    local3 = local6.decodeNullableSerializableElement(
                        descriptor = local5,
                        index = 3,
                        deserializer = StringSerializer,
                        previousValue = local3
                    )
                }

                4 -> {
                    local4 = local6.decodeNullableSerializableElement(
                        descriptor = local5,
                        index = 4,
                        deserializer = StringSerializer,
                        previousValue = local4
                    )
                }
                else -> throw UnknownFieldException(local7)

            }
        }
        // Closing the structure after the loop lets the decoder finish the object, such as
        // consuming its end token, before the result is built.
        local6.endStructure(local5)
        // Named arguments keep each local matched to its field regardless of declaration order.
        return PlaylistItemDto(
            id = local0,
            type = local1,
            response = local2,
            label = local3,
            sid = local4,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: PlaylistItemDto
    ) {
        val local0 = descriptor
        val local2 = encoder.beginStructure(local0)
        // shouldEncodeElementDefault is true when the format is set to write default values;
        // otherwise only a non-null id is written, since null is the default. Example: with a
        // format that omits defaults, PlaylistItemDto(id = 5) writes only id, and the four null
        // fields are skipped.
        if (
            (local2.shouldEncodeElementDefault(local0, 0)) || (value.id != null)
        ) {
            local2.encodeNullableSerializableElement(
                descriptor = this.descriptor,
                index = 0,
                serializer = LongSerializer,
                value = value.id
            )
        }
        if (
            (local2.shouldEncodeElementDefault(local0, 1)) || (value.type != null)
        ) {
            local2.encodeNullableSerializableElement(
                descriptor = this.descriptor,
                index = 1,
                serializer = StringSerializer,
                value = value.type
            )
        }
        if (
            (local2.shouldEncodeElementDefault(local0, 2)) || (value.response != null)
        ) {
            local2.encodeNullableSerializableElement(
                descriptor = this.descriptor,
                index = 2,
                serializer = EmojiClassHolder.DEFAULT,
                value = value.response
            )
        }
        if (
            (local2.shouldEncodeElementDefault(local0, 3)) || (value.label != null)
        ) {
            local2.encodeNullableSerializableElement(
                descriptor = this.descriptor,
                index = 3,
                serializer = StringSerializer,
                value = value.label
            )
        }
        if (
            (local2.shouldEncodeElementDefault(local0, 4)) || (value.sid != null)
        ) {
            local2.encodeNullableSerializableElement(
                descriptor = this.descriptor,
                index = 4,
                serializer = StringSerializer,
                value = value.sid
            )
        }
        // Ends the structure once all five elements have been considered, closing the encoded
        // object.
        local2.endStructure(local0)

    }


}
