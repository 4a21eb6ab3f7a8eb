/*
 * Serializable event model whose nullable properties nest other DTOs, with a companion array of
 * list serializers positioned by property index.
 */
package app.rugby.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every property defaults to null, so a field missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class EventDto(
    val id: String? = null,
    val altId: String? = null,
    val label: String? = null,
    val sport: String? = null,
    val start: TimeDto? = null,
    val end: TimeDto? = null,
    val abbr: String? = null,
    val winningTeam: TeamDto? = null,
    val eventStatus: EventStatusDto? = null,
    val seriesId: String? = null,
    val seriesAltId: String? = null,
    val rankingsWeight: Float? = null,
    val impactPlayers: List<ImpactPlayerDto>? = null,
    val teamPerformances: List<TeamPerformanceDto>? = null,
    val metadata: MetadataEventDto? = null,
) {
    /**
     * The array keeps one slot per constructor property in declaration order (15 slots); adding,
     * removing or reordering a property shifts these indexes and must be mirrored here.
     */
    companion object {
        /** The list elements' serializers by element index (12 impact players, 13 team performances); null elsewhere. */
        @Suppress("UNCHECKED_CAST")
        internal val childSerializers: Array<KSerializer<List<Any?>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null,
            ListSerializer(ImpactPlayerDtoSerializer) as KSerializer<List<Any?>>,
            ListSerializer(TeamPerformanceDtoSerializer) as KSerializer<List<Any?>>,
            null,
        )
    }
}
