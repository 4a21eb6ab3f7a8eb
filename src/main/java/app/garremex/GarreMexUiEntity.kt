/*
 * Gathers what a match view shows into one immutable record: identifiers, teams, status, outcome,
 * per-side scoring lists, broadcast media and timing. Every field has a default, so a value can be
 * built by naming only the known fields. The companion offers an all-default EMPTY and a filled-in
 * SAMPLE.
 */
package app.garremex

import content2.VideoEntity
import app.entity.ClockEntity
import app.entity.EventPhaseIdEntity
import app.entity.MatchOutcome
import app.entity.MatchStatus
import app.entity.TimeEntity

/**
 * Scoring lists come in Home and Visitor pairs per kind (tries, conversions, penalties, drop
 * goals) and are typed List<Any>, so their element type is not fixed here.
 */
data class GarreMexUiEntity(
    val matchId: String = "",
    val eventPhase: String = "",
    val venue: String = "",
    val officialName: String = "",
    val teams: List<GarreMexTeamUiEntity> = emptyList(),
    val dayKickoff: String = "",
    val scores: List<Any> = emptyList(),
    val status: MatchStatus = MatchStatus.UPCOMING,
    val favouriteTeamId: String = "",
    val tryScoringHome: List<Any> = emptyList(),
    val tryScoringVisitor: List<Any> = emptyList(),
    val conversionsHome: List<Any> = emptyList(),
    val conversionsVisitor: List<Any> = emptyList(),
    val penaltiesHome: List<Any> = emptyList(),
    val penaltiesVisitor: List<Any> = emptyList(),
    val dropGoalsHome: List<Any> = emptyList(),
    val dropGoalsVisitor: List<Any> = emptyList(),
    val broadcasterImageURLs: List<String> = emptyList(),
    val videoEntity: VideoEntity = VideoEntity.sample,
    val matchAltId: String = "",
    val description: String = "",
    val eventPhaseId: EventPhaseIdEntity = EventPhaseIdEntity.EMPTY,
    val time: TimeEntity = TimeEntity.EMPTY,
    val attendance: Int = -1,
    val clock: ClockEntity = ClockEntity.DEFAULT,
    val outcome: MatchOutcome = MatchOutcome.NO_RESULT,
    val events: List<Any> = emptyList(),
    val sport: String = "",
    val competition: String = "",
) {
    companion object {
        /**
         * Built purely from constructor defaults: UPCOMING, NO_RESULT, empty lists and attendance
         * -1.
         */
        val EMPTY = GarreMexUiEntity()

        /**
         * Unlike EMPTY, this sets attendance to 0, outcome to WIN and a newly constructed
         * ClockEntity rather than ClockEntity.DEFAULT. Its teams and scoring lists stay empty.
         */
        val SAMPLE = GarreMexUiEntity(
            matchId = "matchId",
            eventPhase = "eventPhase",
            venue = "Venue",
            officialName = "officialName",
            dayKickoff = "day",
            status = MatchStatus.UPCOMING,
            favouriteTeamId = "1234",
            matchAltId = "matchAltId",
            description = "description",
            eventPhaseId = EventPhaseIdEntity.EMPTY,
            time = TimeEntity.EMPTY,
            attendance = 0,
            clock = ClockEntity(),
            outcome = MatchOutcome.WIN,
            sport = "sport",
            competition = "competition",
        )
    }

}
