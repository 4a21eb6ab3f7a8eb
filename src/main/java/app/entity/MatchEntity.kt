/*
 * Describes one match as an immutable value holding its ids, phase, venue, time, attendance,
 * teams, per-team scores, status, clock, outcome, events, sport and competition; the companion
 * offers two fully populated instances.
 */
package app.entity

data class MatchEntity(
    val matchId: String,
    val matchAltId: String,
    val description: String,
    val eventPhase: String,
    val eventPhaseId: EventPhaseIdEntity,
    val venue: VenueEntity,
    val time: TimeEntity,
    val attendance: Int,
    val teams: List<TeamEntity>,
    val scores: List<TeamEntity?>,
    val status: MatchStatus,
    val clock: ClockEntity,
    val outcome: MatchOutcome,
    val events: List<EventEntity>,
    val sport: String,
    val competition: String
) {
    companion object {
        /**
         * Every string and list is empty and attendance is -1; nested fields use each type's EMPTY
         * or DEFAULT instance.
         */
        val DEFAULT = MatchEntity(
            matchId = "",
            matchAltId = "",
            description = "",
            eventPhase = "",
            eventPhaseId = EventPhaseIdEntity.EMPTY,
            venue = VenueEntity.DEFAULT,
            time = TimeEntity.EMPTY,
            attendance = -1,
            teams = emptyList(),
            scores = emptyList(),
            status = MatchStatus.UPCOMING,
            clock = ClockEntity.DEFAULT,
            outcome = MatchOutcome.NO_RESULT,
            events = listOf(),
            sport = "",
            competition = ""
        )
        /**
         * Differs from DEFAULT in its non-empty strings, attendance 0, outcome WIN and a newly
         * constructed ClockEntity() instead of ClockEntity.DEFAULT.
         */
        val SAMPLE = MatchEntity(
            matchId = "matchId",
            matchAltId = "matchAltId",
            description = "description",
            eventPhase = "eventPhase",
            eventPhaseId = EventPhaseIdEntity.EMPTY,
            venue = VenueEntity.DEFAULT,
            time = TimeEntity.EMPTY,
            attendance = 0,
            teams = emptyList(),
            scores = emptyList(),
            status = MatchStatus.UPCOMING,
            clock = ClockEntity(),
            outcome = MatchOutcome.WIN,
            events = emptyList(),
            sport = "sport",
            competition = "competition"
        )
    }
}
