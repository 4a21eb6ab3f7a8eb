/*
 * Reads and writes StatsDetailDto as a two-element structure. The descriptor, childSerializers and
 * the when branches all share the same index order: 0 for YellowCards, 1 for RedCards. deserialize
 * gathers values and a presence mask, then hands both to the mask-aware constructor. serialize
 * leaves out null fields unless the format asks for defaults, so the decoded result round-trips.
 */
package stats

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
object StatsDetailDtoSerializer : GeneratedSerializer<StatsDetailDto> {
    /**
     * Both elements are marked optional, so input that lacks either one still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.stats.StatsDetailDto", this, 2).apply {
            addElement("YellowCards", true)
            addElement("RedCards", true)
        }

    /**
     * The positions must match the descriptor indices, and each child accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Double.serializer().nullable, Double.serializer().nullable)
    }

    /**
     * Elements may arrive in any order. The loop runs until DECODE_DONE, and any index outside
     * 0..1 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): StatsDetailDto {
        val composite = decoder.beginStructure(descriptor)
        var yellowCards: Double? = null
        var redCards: Double? = null
        var seen = 0
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The current value is passed as the previous one, in case a format repeats
                    // the key.
                    yellowCards = composite.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), yellowCards)
                    // Bit 1 marks YellowCards as present, and bit 2 below marks RedCards.
                    seen = seen or 1
                }
                1 -> {
                    redCards = composite.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), redCards)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For input holding only RedCards = 1.0, seen is 2, so yellowCards comes out null and
        // redCards comes out 1.0.
        return StatsDetailDto(seen, yellowCards, redCards)
    }

    override fun serialize(encoder: Encoder, value: StatsDetailDto) {
        val redCards = value.redCards
        val yellowCards = value.yellowCards
        val composite = encoder.beginStructure(descriptor)
        // A null field is skipped unless defaults are forced, and decoding it back gives null
        // again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || yellowCards != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), yellowCards)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || redCards != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), redCards)
        }
        composite.endStructure(descriptor)
    }
}
