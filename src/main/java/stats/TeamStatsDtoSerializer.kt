/*
 * Reads and writes TeamStatsDto as a structure with one optional element, "stats", holding a
 * StatsDetailDto. deserialize loops until DECODE_DONE, nesting StatsDetailDtoSerializer for the
 * value. It passes TeamStatsDto both the value and whether the element appeared. serialize writes
 * stats only when it is non-null or the format forces defaults.
 */
package stats

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TeamStatsDtoSerializer : GeneratedSerializer<TeamStatsDto> {
    /**
     * The element count of 1 must agree with the single branch in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.stats.TeamStatsDto", this, 1).apply {
            addElement("stats", true)
        }

    /**
     * The nested serializer is wrapped in nullable so that "stats": null decodes without error.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StatsDetailDtoSerializer.nullable)
    }

    /**
     * Any index other than 0 throws UnknownFieldException, so extra keys fail here.
     */
    override fun deserialize(decoder: Decoder): TeamStatsDto {
        val composite = decoder.beginStructure(descriptor)
        var stats: StatsDetailDto? = null
        var seen = 0
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    stats = composite.decodeNullableSerializableElement(descriptor, 0, StatsDetailDtoSerializer, stats)
                    // Plain assignment is enough because only one presence bit exists.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // seen is 0 when "stats" was absent and 1 when it appeared, even if its value was null.
        return TeamStatsDto(seen, stats)
    }

    override fun serialize(encoder: Encoder, value: TeamStatsDto) {
        val stats = value.stats
        val composite = encoder.beginStructure(descriptor)
        // A null stats is left out, and decoding its absence gives null again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || stats != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StatsDetailDtoSerializer, stats)
        }
        composite.endStructure(descriptor)
    }
}
