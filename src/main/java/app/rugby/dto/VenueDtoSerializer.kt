/*
 * Reads and writes VenueDto as a structure of five optional string elements (id, altId, name, city
 * and country), indexed 0 to 4 in that order throughout. Decoding records each element it reads as
 * a bit in seen and passes that mask to VenueDto's internal constructor, which keeps only the
 * fields whose bit is set. Encoding writes the non-null fields in index order, and writes null
 * ones only when the encoder asks for defaults.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer

internal object VenueDtoSerializer : GeneratedSerializer<VenueDto> {
    /**
     * Each element is optional, so missing keys are not errors. The index given here also fixes
     * the bit each element gets in deserialize: index n sets bit 1 shl n.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.VenueDto", this, 5).apply {
            addElement("id", true)
            addElement("altId", true)
            addElement("name", true)
            addElement("city", true)
            addElement("country", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): VenueDto {
        // Bit n records that element n was read. For example, input with only name and country
        // gives 0x4 or 0x10 = 0x14, and the VenueDto constructor then keeps name and country and
        // sets the other three fields to null.
        var seen = 0
        var idField: String? = null
        var altIdField: String? = null
        var nameField: String? = null
        var cityField: String? = null
        var countryField: String? = null
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (!done) {
            // Elements arrive in input order. DECODE_DONE stops the loop, and an index past 4
            // throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    idField = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, idField)
                    // The bit is set even when the decoded value is null, so an explicit null and
                    // a missing key both end as null, by different routes.
                    seen = seen or 0x1
                }
                1 -> {
                    altIdField = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, altIdField)
                    seen = seen or 0x2
                }
                2 -> {
                    nameField = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, nameField)
                    seen = seen or 0x4
                }
                3 -> {
                    cityField = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, cityField)
                    seen = seen or 0x8
                }
                4 -> {
                    countryField = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, countryField)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The leading Int selects VenueDto's internal constructor rather than the primary one. The
        // mask must use the same bit per field as that constructor, from 0x1 for id to 0x10 for
        // country.
        return VenueDto(seen, idField, altIdField, nameField, cityField, countryField)
    }

    override fun serialize(encoder: Encoder, value: VenueDto) {
        val output = encoder.beginStructure(descriptor)
        // Written when non-null or when the encoder encodes defaults. For example, a venue with
        // only city set writes just the city element under an encoder that skips defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.altId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.altId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.city != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.city)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.country != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.country)
        }
        // Closes the structure after all five conditional writes, which must all run before this
        // call.
        output.endStructure(descriptor)
    }
}
