/*
 * Converts a NameDto to and from a structure of two optional, nullable string elements, initials
 * at index 0 and display at index 1. Both directions address elements through the descriptor built
 * in init. Decoding fills each element as it appears and leaves any absent one null. Encoding
 * drops a null element unless the format is set to write default values.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object NameDtoSerializer : GeneratedSerializer<NameDto> {
    override val descriptor: SerialDescriptor
    
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.NameDto", this, 2)
        serialDescriptor.addElement("initials", true)
        serialDescriptor.addElement("display", true)
        descriptor = serialDescriptor
    }

    /**
     * The nullable wrappers describe the element types to the format. deserialize and serialize
     * instead pass the plain StringSerializer to the nullable element calls, which handle the null
     * marker themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): NameDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        var initials: String? = null
        var display: String? = null
        var index = 0
        // Elements may arrive in either order. Reading stops at -1, and any index other than 0 or
        // 1 raises UnknownFieldException.
        index = compositeDecoder.decodeElementIndex(descriptor)
        while (loop) {
            when (index) {
                0 -> {
                    initials = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, initials)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                1 -> {
                    display = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, display)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return NameDto(initials, display)
    }

    override fun serialize(
        encoder: Encoder,
        value: NameDto
    ) {
        val display = value.display
        val initials = value.initials
        val compositeEncoder = encoder.beginStructure(descriptor)
        var shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // A null initials value equals its default, so it is written only when
        // shouldEncodeElementDefault returns true. For example, NameDto(null, "Display") encodes
        // only the display element under a format that leaves out defaults.
        if (shouldEmit || initials != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer,
            initials
            )
        }
        shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEmit || display != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer,
            display
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
