/*
 * Reads and writes StatsDto with two optional elements, "match" and "teamStats". The list
 * serializer comes from StatsDto.serializers, at index 1, and is cast to its typed form.
 * deserialize records which elements appeared in a bit mask. The StatsDto constructor then turns
 * an absent list into an empty list. serialize leaves out a null match and an empty list, so both
 * round-trip to the same values.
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
import app.rugby.dto.MatchDto
import app.rugby.dto.MatchDtoSerializer

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StatsDtoSerializer : GeneratedSerializer<StatsDto> {
    /**
     * Index 1 holds "teamStats", which fills the teamStatsList property.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.data.response.stats.StatsDto", this, 2).apply {
            addElement("match", true)
            addElement("teamStats", true)
        }

    /**
     * The order must match the descriptor. Slot 0 of StatsDto.serializers is null, so match uses
     * MatchDtoSerializer directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = StatsDto.serializers
        return arrayOf(
            MatchDtoSerializer.nullable,
            (serializers[1] as KSerializer<List<TeamStatsDto>>).nullable
        )
    }

    /**
     * Unknown indices throw UnknownFieldException, so input keys this descriptor does not list
     * make decoding fail.
     */
    override fun deserialize(decoder: Decoder): StatsDto {
        val composite = decoder.beginStructure(descriptor)
        val serializers = StatsDto.serializers
        var match: MatchDto? = null
        var seen = 0
        // This starts as null, not empty; the seen mask decides later whether null is kept.
        var teamStatsList: List<TeamStatsDto>? = null
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    match = composite.decodeNullableSerializableElement(descriptor, 0, MatchDtoSerializer, match)
                    seen = seen or 1
                }
                1 -> {
                    teamStatsList = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        serializers[1] as KSerializer<List<TeamStatsDto>>,
                        teamStatsList
                    )
                    // Bit 2 separates an explicit null list from a missing one.
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For input with only "match", seen is 1 and the list becomes empty. For input with
        // "teamStats": null, seen is 2 and the list stays null.
        return StatsDto(seen, match, teamStatsList)
    }

    override fun serialize(encoder: Encoder, value: StatsDto) {
        val teamStatsList = value.teamStatsList
        val match = value.match
        val composite = encoder.beginStructure(descriptor)
        val serializers = StatsDto.serializers
        if (composite.shouldEncodeElementDefault(descriptor, 0) || match != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, MatchDtoSerializer, match)
        }
        // The test is equality, so any empty list is left out, while a null list is not equal to
        // an empty one and is written as an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || teamStatsList != emptyList<TeamStatsDto>()) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                serializers[1] as KSerializer<List<TeamStatsDto>>,
                teamStatsList
            )
        }
        composite.endStructure(descriptor)
    }
}
