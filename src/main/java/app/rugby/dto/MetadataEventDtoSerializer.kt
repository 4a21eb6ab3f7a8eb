/*
 * Converts a MetadataEventDto to and from a structure of two optional integer elements,
 * num_pools_auto_qualification_spots at index 0 and num_pools_other_qualification_spots at index
 * 1. Both fields use zero as their default. Decoding starts each count at 0 and keeps it when the
 * key is absent. Encoding leaves out a zero unless the format asks for defaults. Values pass
 * through decodeIntElement and encodeIntElement directly, with no nullable wrapper, and the
 * descriptor built in init supplies the indices to both directions.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rugby.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object MetadataEventDtoSerializer : GeneratedSerializer<MetadataEventDto> {
    override val descriptor: SerialDescriptor
    
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.MetadataEventDto", this, 2)
        serialDescriptor.addElement("num_pools_auto_qualification_spots", true)
        serialDescriptor.addElement("num_pools_other_qualification_spots", true)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): MetadataEventDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        // Zero is also the value used when an element is missing, so input with neither key yields
        // MetadataEventDto(0, 0).
        var numPoolsAutoQualificationSpots = 0
        var numPoolsOtherQualificationSpots = 0
        var index = 0
        index = compositeDecoder.decodeElementIndex(descriptor)
        while (loop) {
            when (index) {
                0 -> {
                    numPoolsAutoQualificationSpots = compositeDecoder.decodeIntElement(descriptor, 0)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                1 -> {
                    numPoolsOtherQualificationSpots = compositeDecoder.decodeIntElement(descriptor, 1)
                    index = compositeDecoder.decodeElementIndex(descriptor)
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return MetadataEventDto(numPoolsAutoQualificationSpots, numPoolsOtherQualificationSpots)
    }

    override fun serialize(
        encoder: Encoder,
        value: MetadataEventDto
    ) {
        val numPoolsOtherQualificationSpots = value.numPoolsOtherQualificationSpots
        val numPoolsAutoQualificationSpots = value.numPoolsAutoQualificationSpots
        val compositeEncoder = encoder.beginStructure(descriptor)
        // For example, with the automatic count at 0 and the other count at 2, a format that
        // leaves out defaults writes only the element at index 1. A format that encodes defaults
        // writes both.
        var shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        if (shouldEmit || numPoolsAutoQualificationSpots != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, numPoolsAutoQualificationSpots)
        }
        shouldEmit = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEmit || numPoolsOtherQualificationSpots != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, numPoolsOtherQualificationSpots)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
