/*
 * Converts TimelineResponse to and from a structure with the single optional key timeline. Its
 * value is handled by TimelineResponse.childSerializers[0], a ListSerializer that passes each item
 * to TimelineDetailDtoSerializer. serialize omits the key when the list is null and defaults are
 * off. deserialize records in seen whether the key appeared and passes that with the list to the
 * mask-taking constructor, which keeps the list only when bit 1 is set.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object TimelineResponseSerializer : GeneratedSerializer<TimelineResponse> {
    /**
     * One element, registered as optional, so input without a timeline key decodes without error.
     */
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "com.telvidor.main.data.response.timeline.TimelineResponse",
        this,
        1
    ).apply {
        addElement("timeline", true)

    }

    override fun serialize(encoder: Encoder, value: TimelineResponse) {
        var structEncoder = encoder.beginStructure(descriptor)
        var t = TimelineResponse.childSerializers
        // An empty list is not null, so it is still written, for example as an empty array in
        // JSON.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || value.timeline != null) {
            structEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                t[0] as KSerializer<Any?>,
                value.timeline
            )
        }
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TimelineResponse {
        val structDecoder = decoder.beginStructure(descriptor)
        val serializer = TimelineResponse.childSerializers

        var timeline: List<TimelineDetailDto>? = null

        var seen: Int = 0
        var index: Int
        var loop = true
        while (loop) {
            index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                // With only one element the mask can be only 0 or 1, so assigning 1 has the same
                // effect as OR-ing in bit 0.
                0 -> {
                    timeline = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        serializer[0],
                        timeline
                    ) as List<TimelineDetailDto>?
                    seen = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        structDecoder.endStructure(descriptor)
        val dec = TimelineResponse(seen, timeline)
        return dec
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        var t = arrayOfNulls<KSerializer<*>>(1) as Array<KSerializer<*>>
        // .nullable is defined only for serializers of non-null types, hence the cast to
        // KSerializer<Any> before wrapping.
        t[0] = (TimelineResponse.childSerializers[0] as KSerializer<Any>).nullable
        return t
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

}
