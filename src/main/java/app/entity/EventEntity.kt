/*
 * Immutable record of one event: its times, winning team, status, series links, ranking weight,
 * players, team results and metadata.
 */
package app.entity

data class EventEntity(
    val id: String,
    val altId: String,
    val label: String,
    val sport: String,
    val start: TimeEntity,
    val end: TimeEntity,
    val abbr: String,
    val winningTeam: TeamEntity,
    val eventStatus: EventStatusEntity,
    val seriesId: String,
    val seriesAltId: String,
    val rankingsWeight: Float,
    val impactPlayers: List<ImpactPlayerEntity>,
    val teamPerformances: List<TeamPerformanceEntity>,
    val metadata: MatchMetadata
) {
    companion object {
        /**
         * EMPTY uses empty strings, a -1f weight, empty lists and nested EMPTY or DEFAULT values;
         * data-class equality makes a value equal to EMPTY only if every one of these fields
         * matches.
         */
        val EMPTY = EventEntity(
            id = "",
            altId = "",
            label = "",
            sport = "",
            start = TimeEntity.EMPTY,
            end = TimeEntity.EMPTY,
            abbr = "",
            winningTeam = TeamEntity.EMPTY,
            eventStatus = EventStatusEntity.DEFAULT,
            seriesId = "",
            seriesAltId = "",
            rankingsWeight = -1f,
            impactPlayers = listOf(),
            teamPerformances = listOf(),
            metadata = MatchMetadata.DEFAULT
        )
    }
}
