/*
 * Maps ImpactPlayerDto to and from kotlinx.serialization formats as a flat structure of thirteen
 * optional elements: a position, person and team identifiers and names, and five integer counters.
 * The descriptor gives each field a fixed index from 0 to 12. Deserialize switches on those
 * indices, serialize writes them in the same order, and childSerializers lists one serializer per
 * index, so all four must change together. Every field is nullable, and an absent input key leaves
 * its field null.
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

/**
 * Opt-in is needed because PluginGeneratedSerialDescriptor and GeneratedSerializer are internal or
 * experimental kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ImpactPlayerDtoSerializer : GeneratedSerializer<ImpactPlayerDto> {

    /**
     * elementsCount must equal the number of addElement calls below. Each call takes the next
     * index, so "position" is 0 and "total" is 12.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.telvidor.main.data.response.ImpactPlayerDto",
        generatedSerializer = this,
        elementsCount = 13
    ).apply {
        // isOptional = true on every element lets input omit any key without a missing-field
        // error.
        addElement("position", isOptional = true)
        addElement("personId", isOptional = true)
        addElement("personAltId", isOptional = true)
        addElement("personName", isOptional = true)
        addElement("teamId", isOptional = true)
        addElement("teamAltId", isOptional = true)
        addElement("teamName", isOptional = true)
        addElement("teamCode", isOptional = true)
        // Indices 8 to 12 are the Int counters; the String elements occupy indices 1 to 7.
        addElement("tackles", isOptional = true)
        addElement("breaks", isOptional = true)
        addElement("offloads", isOptional = true)
        addElement("carries", isOptional = true)
        addElement("total", isOptional = true)
    }

    /**
     * No type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Decodes in a single pass: each reported index is routed to its local variable, then the
     * object is built from all thirteen locals.
     */
    override fun deserialize(decoder: Decoder): ImpactPlayerDto {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // Locals start null, which is the value a field keeps when its key never appears.
        var position: Int? = null
        var personId: String? = null
        var personAltId: String? = null
        var personName: String? = null
        var teamId: String? = null
        var teamAltId: String? = null
        var teamName: String? = null
        var teamCode: String? = null
        var tackles: Int? = null
        var breaks: Int? = null
        var offloads: Int? = null
        var carries: Int? = null
        var total: Int? = null
        // The decoder chooses the element order, so keys can arrive in any order; the loop ends
        // only on DECODE_DONE.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                // Each branch passes the current local as previousValue. For these primitive
                // serializers the newly read value replaces it, so a repeated key keeps its last
                // occurrence.
                0 -> {
                    position = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Int.serializer(),
                        previousValue = position
                    )
                }
                // Indices 1 to 7 are all read with the String serializer; only the target local
                // differs between these branches.
                1 -> {
                    personId = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = personId
                    )
                }
                2 -> {
                    personAltId = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = personAltId
                    )
                }
                3 -> {
                    personName = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = String.serializer(),
                        previousValue = personName
                    )
                }
                4 -> {
                    teamId = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = String.serializer(),
                        previousValue = teamId
                    )
                }
                5 -> {
                    teamAltId = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = String.serializer(),
                        previousValue = teamAltId
                    )
                }
                6 -> {
                    teamName = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = String.serializer(),
                        previousValue = teamName
                    )
                }
                7 -> {
                    teamCode = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = String.serializer(),
                        previousValue = teamCode
                    )
                }
                // From index 8 the branches switch back to Int.serializer(). A mismatch between
                // serializer and local type would not compile, since each local is declared with
                // its type, here Int?.
                8 -> {
                    tackles = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = Int.serializer(),
                        previousValue = tackles
                    )
                }
                9 -> {
                    breaks = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = Int.serializer(),
                        previousValue = breaks
                    )
                }
                10 -> {
                    offloads = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 10,
                        deserializer = Int.serializer(),
                        previousValue = offloads
                    )
                }
                11 -> {
                    carries = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 11,
                        deserializer = Int.serializer(),
                        previousValue = carries
                    )
                }
                // total is read like the other counters; nothing here checks it against tackles,
                // breaks, offloads or carries.
                12 -> {
                    total = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 12,
                        deserializer = Int.serializer(),
                        previousValue = total
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure before construction lets the decoder consume the end of the object
        // before the caller reads on.
        input.endStructure(descriptor = descriptor)
        // Named arguments map each local to its constructor parameter, so the declaration order of
        // the locals does not matter here.
        return ImpactPlayerDto(
            position = position,
            personId = personId,
            personAltId = personAltId,
            personName = personName,
            teamId = teamId,
            teamAltId = teamAltId,
            teamName = teamName,
            teamCode = teamCode,
            tackles = tackles,
            breaks = breaks,
            offloads = offloads,
            carries = carries,
            total = total,
        )
    }

    /**
     * Writes elements in index order 0 to 12 inside one structure, reading each field straight
     * from value.
     */
    override fun serialize(encoder: Encoder, value: ImpactPlayerDto) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // An element is written only when the format wants defaults or the field is non-null. With
        // a JSON format that does not encode defaults, a player with only personName set produces
        // a single-key object.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.position != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = value.position
            )
        }
        // The condition is repeated for each element, so a skipped null field does not shift the
        // indices of the others.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.personId != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.personId
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.personAltId != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.personAltId
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.personName != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = String.serializer(),
                value = value.personName
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.teamId != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = String.serializer(),
                value = value.teamId
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.teamAltId != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = String.serializer(),
                value = value.teamAltId
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.teamName != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = String.serializer(),
                value = value.teamName
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.teamCode != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                serializer = String.serializer(),
                value = value.teamCode
            )
        }
        // Counters use the Int serializer, matching the types decoded for indices 8 to 12.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.tackles != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 8,
                serializer = Int.serializer(),
                value = value.tackles
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.breaks != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 9,
                serializer = Int.serializer(),
                value = value.breaks
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.offloads != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = Int.serializer(),
                value = value.offloads
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.carries != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = Int.serializer(),
                value = value.carries
            )
        }
        // This is the last element. Adding a field means a new index 13 here, in deserialize, in
        // the descriptor and in childSerializers.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.total != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                serializer = Int.serializer(),
                value = value.total
            )
        }
        // endStructure closes the object after all conditional writes, even when every field was
        // null and nothing was written.
        output.endStructure(descriptor = descriptor)
    }

    /**
     * Thirteen nullable serializers in descriptor index order: one Int, seven Strings, then five
     * Ints.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable
    )
}
