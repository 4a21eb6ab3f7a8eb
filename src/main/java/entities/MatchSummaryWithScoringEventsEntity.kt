package entities

/** A match with each team's scoring events in the order they were scored ("Try 12'"), home first. */
data class MatchSummaryWithScoringEventsEntity(
    val match: MatchEntity,
    val homeEvents: List<String> = emptyList(),
    val awayEvents: List<String> = emptyList(),
)
