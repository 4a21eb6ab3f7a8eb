/*
 * Encodes and decodes EventTableDto as a structure of four optional, nullable elements: a
 * LastGeneratedDto, two strings, and a list whose serializer is read from
 * EventTableDto.childSerializers at slot 3. The init block builds the descriptor that every method
 * reads. The element order fixed there (lastGenerated 0, label 1, shortLabel 2, entries 3) must
 * match the indices used in serialize, deserialize and childSerializers. Decoding takes elements
 * in whatever order the decoder reports them and leaves absent ones null.
 */
package app.rugby.dto

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object EventTableDtoSerializer : GeneratedSerializer<EventTableDto> {
    override val descriptor: SerialDescriptor
    override fun serialize(encoder: Encoder, value: EventTableDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // Every element defaults to null, so a null value is written only when the encoder's
        // setting asks for defaults. Otherwise the key is left out, and decoding gives null back
        // because the element is marked optional.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.lastGenerated != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LastGeneratedDtoSerializer, value.lastGenerated)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.label != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.label)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.shortLabel != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.shortLabel)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.entries != null) {
            // The list serializer is not built here: it comes from slot 3 of
            // EventTableDto.childSerializers, and the !! throws if that slot holds null.
            output.encodeNullableSerializableElement(serialDesc, 3, EventTableDto.childSerializers[3]!!, value.entries)
        }
        output.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LastGeneratedDtoSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        EventTableDto.childSerializers[3]!!.nullable
    )

    override fun deserialize(decoder: Decoder): EventTableDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = EventTableDto.childSerializers
        var bitMask = 0
        var lastGenerated: LastGeneratedDto? = null
        var label: String? = null
        var shortLabel: String? = null
        var entries: List<*>? = null
        do {
            // Indices arrive in input order, not declaration order; -1 means no elements remain.
            val index = input.decodeElementIndex(serialDesc)
            if (index == -1) {
                break
            }
            // Any index outside 0 to 3 falls to the else branch and throws UnknownFieldException.
            when (index) {
                0 -> {
                    // The current value is passed as the previous one; if the key repeats, the
                    // later decode replaces it.
                    lastGenerated = input.decodeNullableSerializableElement(serialDesc, 0, LastGeneratedDtoSerializer, lastGenerated)
                    bitMask = bitMask or 1
                }
                1 -> {
                    label = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, label)
                    bitMask = bitMask or 2
                }
                2 -> {
                    shortLabel = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, shortLabel)
                    bitMask = bitMask or 4
                }
                3 -> {
                    entries = input.decodeNullableSerializableElement(serialDesc, 3, childSerializers[3]!!, entries)
                    bitMask = bitMask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        // Elements never seen keep their null start values; entries is held as List<*> while
        // decoding and cast here.
        return EventTableDto(lastGenerated, label, shortLabel, entries as List<EventTableEntryDto>?)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    init {
        val serialClassDesc = PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.EventTableDto", this, 4)
        // The true argument marks each element optional, so input may leave any of them out
        // without a missing-field error.
        serialClassDesc.addElement("lastGenerated", true)
        serialClassDesc.addElement("label", true)
        serialClassDesc.addElement("shortLabel", true)
        serialClassDesc.addElement("entries", true)
        descriptor = serialClassDesc
    }
}
