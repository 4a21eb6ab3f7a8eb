/*
 * Reads and writes an EventStatusDto as a structure of two optional, nullable elements,
 * eventStatusID and eventStatusName. Both directions take those names and indices from the
 * descriptor built in init. Decoding leaves an absent element null and builds the object once the
 * decoder reports the end. Encoding skips a null element unless the format asks for default values
 * to be written.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rugby.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object EventStatusDtoSerializer : GeneratedSerializer<EventStatusDto> {
    override val descriptor: SerialDescriptor
    
    init {
        // Both elements are added as optional, so a missing key is not an error and its variable
        // stays null.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventStatusDto", this, 2)
        serialDescriptor.addElement("eventStatusID", true)
        serialDescriptor.addElement("eventStatusName", true)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): EventStatusDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        var id: Int? = null
        var name: String? = null
        var index = 0
        index = compositeDecoder.decodeElementIndex(descriptor)
        while (loop) {
            when (index) {
                0 -> {
                    // The plain IntSerializer is passed to decodeNullableSerializableElement,
                    // which reads an explicit null in the input itself and only hands non-null
                    // values to the serializer.
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                1 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return EventStatusDto(id, name)
    }

    override fun serialize(
        encoder: Encoder,
        value: EventStatusDto
    ) {
        val name = value.name
        val id = value.id
        val compositeEncoder = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault asks the format whether values equal to the default should
        // still be written, and null is the default here. For an EventStatusDto with a null id and
        // a set name, a format that leaves out defaults writes only eventStatusName.
        var shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        if (shouldEmit || id != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer,
            id
            )
        }
        shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEmit || name != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer,
            name
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
