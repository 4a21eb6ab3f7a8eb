/*
 * Converts TimeDto to and from kotlinx.serialization formats as three optional elements: a Long
 * count of milliseconds, a Float offset and a String label. The descriptor assigns indices 0, 1
 * and 2, and deserialize, serialize and childSerializers all rely on that order. Decoding fills
 * nullable locals until the decoder reports DECODE_DONE. Encoding skips null fields unless the
 * format encodes defaults.
 */
package app.rugby.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TimeDtoSerializer : GeneratedSerializer<TimeDto> {

    /**
     * All three elements are optional, so an empty object decodes to a TimeDto with every field
     * null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.telvidor.main.data.response.TimeDto",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement("millis", isOptional = true)
        addElement("gmtOffset", isOptional = true)
        addElement("label", isOptional = true)
    }

    /**
     * TimeDto takes no type arguments, so nothing is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): TimeDto {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // millis is a Long, so values past the Int limit of 2,147,483,647, such as
        // 1,700,000,000,000, are kept intact.
        var millis: Long? = null
        // gmtOffset is a Float, so fractional values such as 5.5 round-trip.
        var gmtOffset: Float? = null
        var label: String? = null
        // Elements may arrive in any order. A repeated key overwrites the earlier value, and an
        // index outside 0..2 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    millis = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Long.serializer(),
                        previousValue = millis
                    )
                }
                1 -> {
                    gmtOffset = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Float.serializer(),
                        previousValue = gmtOffset
                    )
                }
                2 -> {
                    label = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = label
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before TimeDto is built from the three locals.
        input.endStructure(descriptor = descriptor)
        return TimeDto(
            millis = millis,
            gmtOffset = gmtOffset,
            label = label
        )
    }

    /**
     * Fields are copied to locals first. The order of the checks below, not this copy order,
     * decides the write order: millis, then gmtOffset, then label.
     */
    override fun serialize(encoder: Encoder, value: TimeDto) {
        val label: String? = value.label
        val gmtOffset: Float? = value.gmtOffset
        val millis: Long? = value.millis
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Example: TimeDto(millis = 0, label = null) with defaults not encoded writes only millis;
        // a zero is still written because only null is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 0) || millis != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Long.serializer(),
                value = millis
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || gmtOffset != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Float.serializer(),
                value = gmtOffset
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || label != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = label
            )
        }
        // Closes the structure even when all three fields were null and skipped.
        output.endStructure(descriptor = descriptor)
    }

    /**
     * Nullable Long, Float and String serializers matching indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        Float.serializer().nullable,
        String.serializer().nullable
    )
}
