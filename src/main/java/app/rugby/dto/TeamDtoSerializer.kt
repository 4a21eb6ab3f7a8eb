/*
 * Converts TeamDto to and from a structured format through kotlinx.serialization as six optional
 * string elements. The descriptor's element indices are shared by serialize, childSerializers and
 * deserialize, and the constructor call at the end relies on the same order. On writing, null
 * fields are left out unless the encoder is set to encode defaults. On reading, fields whose keys
 * are missing stay null. EventTableEntryDtoSerializer uses this object for an entry's team.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TeamDtoSerializer : GeneratedSerializer<TeamDto> {
    /**
     * Six elements, matching the count argument. Each is optional, so any key may be absent from
     * the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.TeamDto", TeamDtoSerializer, 6).apply {
            addElement("id", true)
            addElement("altId", true)
            addElement("name", true)
            addElement("abbreviation", true)
            addElement("countryCode", true)
            addElement("annotations", true)
        }

    /**
     * TeamDto takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: TeamDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // Each block writes its field only if the field is non-null or defaults are requested.
        // Under Json's default setting, a team with only name set yields a one-key object.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.altId != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                1,
                StringSerializer,
                value.altId
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.name != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                StringSerializer,
                value.name
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.abbreviation != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                StringSerializer,
                value.abbreviation
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.countryCode != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                StringSerializer,
                value.countryCode
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.annotations != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                StringSerializer,
                value.annotations
            )
        }
        output.endStructure(serialDesc)
    }

    /**
     * All six elements are nullable strings, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * The order of these local declarations has no effect. What matters is the index each branch
     * handles and the argument order passed to TeamDto.
     */
    override fun deserialize(decoder: Decoder): TeamDto {
        var annotations: String? = null
        var altId: String? = null
        var name: String? = null
        var abbreviation: String? = null
        var countryCode: String? = null

        var loop = true
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        while (loop) {
            // Loops until the decoder returns -1 for no more elements. An index beyond 5 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                // The string serializer does not merge with the previous value, so a repeated key
                // replaces the earlier value.
                0 -> id = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                1 -> altId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, altId)
                2 -> name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
                3 -> abbreviation = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, abbreviation)
                4 -> countryCode = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, countryCode)
                5 -> annotations = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, annotations)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Fields whose keys never appeared keep their initial null.
        return TeamDto(
            id,
            altId,
            name,
            abbreviation,
            countryCode,
            annotations
        )
    }
}
