/*
 * Converts rugby DTOs into domain models, with one conversion per instance chosen by the integer
 * kind set at construction: teams, matches, standings, match details or events. invoke casts its
 * argument to the DTO type that kind expects, so an argument of the wrong type fails with a
 * ClassCastException. Every conversion uses the two collaborator mappers, mapperA and mapperB, but
 * casts them to a different type in each, so what must be passed depends on the kind. In mapTeam
 * and mapMatch, missing fields become empty strings, -1, 0F, empty lists or each type's EMPTY
 * constant rather than staying null.
 */
package app.mapping

import a40.k0_2
import details.MatchDetails
import detailsdto.MatchDetailsDto
import domain.Coach
import domain.Location
import domain.Match
import domain.MatchResult
import app.entity.MatchStatus
import domain.Periods
import domain.ShortStatus
import domain.Standing
import domain.Status
import domain.Team
import domain.Venue
import domain.Winner
import app.rugby.dto.MatchDto
import dto.StandingDto
import app.rugby.dto.TeamDto
import event.EmptyEventData
import event.Event
import event.EventData
import event.EventType
import event.FixtureEventData
import event.FixtureEventType
import event.FixtureItem
import event.LeagueEventData
import event.LeagueEventType
import event.LineUpsEventType
import event.MatchEventData
import event.MatchEventType
import event.MessageEventData
import event.MessageEventType
import event.StandingEventData
import event.StandingEventType
import app.rugby.dto.EventDto
import eventdto.FixtureEventDto
import eventdto.LeagueEventDto
import eventdto.LineUpsEventDto
import eventdto.MatchEventDto
import eventdto.MessageEventDto
import eventdto.StandingEventDto
import mapping.Mapper

// Transform DTO sang Model domain
class ModelMapper(val mapperA: Mapper
                  , val mapperB: Mapper
                  , val kind: Int) : Mapper() {
    /**
     * Builds a team mapper (kind 0); only the fourth and fifth arguments are kept, as mapperA and
     * mapperB.
     */
    constructor(firstConverter: ValueConverter, secondConverter: ValueConverter, thirdConverter: ValueConverter, mapperA: ValueConverter, mapperB: ValueConverter, sixthConverter: ValueConverter) : this(
        mapperA,
        mapperB,
        0
    )

    /**
     * Builds a match mapper (kind 1); mapperB must be a ModelMapper because mapMatch casts it to
     * one when mapping scores, and the leading arguments are not kept.
     */
    constructor(firstConverter: ValueConverter, secondConverter: ValueConverter, thirdConverter: ValueConverter, mapperA: ValueConverter, fifthConverter: ValueConverter, mapperB: ModelMapper) : this(
        mapperA,
        mapperB,
        1
    )

    /**
     * Dispatches on kind: 0 teams, 1 matches, 2 standings, 3 match details, and any other value
     * events. Kinds 0, 1 and 3 accept null and return a model of defaults, while the other kinds
     * cast to non-null types, so a null argument throws there.
     */
    override fun invoke(dto: Any?): Any? {
        return when (kind) {
            0 -> mapTeam(dto as TeamDto?)
            1 -> mapMatch(dto as MatchDto?)
            2 -> mapStanding(dto as StandingDto)
            3 -> mapMatchWithExtras(dto as MatchDetailsDto?)
            else -> mapEvent(dto as EventDto)
        }
    }

    /**
     * Builds an Event from the DTO's timestamp and id, plus a type tag and a data payload that are
     * both chosen by the DTO's runtime class. Away team lists go through mapperB and home team
     * lists through mapperA.
     */
    fun mapEvent(evt: EventDto): Event {
        val mapListTeam = this.mapperA as ValueConverter
        val mapMatch = this.mapperB as ValueConverter

        val timestamp = evt.timestamp()
        val eventId = evt.eventId()

        // The flags are computed once so that the type tag and the payload branches below can each
        // test them. When a DTO matches several flags, the first true check in each when wins, and
        // the two whens test in different orders.
        val isMatch: Boolean = evt is MatchEventDto
        val isStanding: Boolean = evt is StandingEventDto
        val isLeague: Boolean = evt is LeagueEventDto
        val isFixture: Boolean = evt is FixtureEventDto
        val isLineUps: Boolean = evt is LineUpsEventDto
        val isMessage: Boolean = evt is MessageEventDto

        // Any DTO outside the six handled event classes throws k0_2(0) here, before any payload is
        // built.
        val payload: EventType = when {
            isMatch -> MatchEventType
            isMessage -> MessageEventType
            isStanding -> StandingEventType
            isLeague -> LeagueEventType
            isFixture -> FixtureEventType
            isLineUps -> LineUpsEventType
            else -> throw k0_2(0)
        }

        // A LineUpsEventDto gets LineUpsEventType above but falls through to EmptyEventData here,
        // because no branch below builds a line-ups payload.
        val data: EventData = when {
            isMatch -> {
                val e = evt as MatchEventDto
                // A null league becomes an empty string, and season is stored as its string form.
                val league = e.league ?: ""
                val season = e.season.toString()
                val awayTeamModel = mapMatch.mapList(e.awayTeams)
                val homeTeamModel = mapListTeam.mapList(e.homeTeams)
                MatchEventData(
                    e.id,
                    league,
                    season,
                    e.content,
                    e.minute,
                    e.goal,
                    awayTeamModel,
                    homeTeamModel,
                    e.status
                )
            }
            isLeague -> {
                val e = evt as LeagueEventDto
                val league = e.league ?: ""
                val season = e.season.toString()
                val awayTeamModel = mapMatch.mapList(e.awayTeams)
                val homeTeamModel = mapListTeam.mapList(e.homeTeams)
                LeagueEventData(
                    e.id,
                    e.number,
                    league,
                    season,
                    e.content,
                    e.minute,
                    e.goal,
                    awayTeamModel,
                    homeTeamModel,
                    e.status
                )
            }
            isStanding -> {
                val e = evt as StandingEventDto
                val league = e.league ?: ""
                val season = e.season.toString()
                val awayTeamModel = mapMatch.mapList(e.awayTeams)
                val homeTeamModel = mapListTeam.mapList(e.homeTeams)
                // The second argument is the number of standing items, not the items themselves.
                StandingEventData(
                    e.id,
                    e.items.size,
                    league,
                    season,
                    e.content,
                    e.minute,
                    e.goal,
                    awayTeamModel,
                    homeTeamModel
                )
            }
            isMessage -> {
                val e = evt as MessageEventDto
                // Unlike the other branches, this one passes league through without an
                // empty-string default. The second argument is the count of raw away teams, and
                // the away list itself is mapped separately below.
                val awayTeamModel = e.awayTeams
                val season = e.season.toString()
                val awayTeam = mapMatch.mapList(awayTeamModel)
                val homeTeam = mapListTeam.mapList(e.homeTeams)
                MessageEventData(
                    e.id,
                    awayTeamModel.size,
                    e.league,
                    season,
                    e.content,
                    e.minute,
                    e.goal,
                    awayTeam,
                    homeTeam
                )
            }
            isFixture -> {
                val e = evt as FixtureEventDto
                val league = e.league ?: ""
                val season = e.season.toString()
                val maxFixture = e.items
                // Each fixture item is copied field by field into a fresh FixtureItem, so the
                // result shares no item objects with the DTO.
                val maxCountItem = maxFixture.map { fixture ->
                    FixtureItem()
                        .apply {
                            id = fixture.id
                            name = fixture.name
                            value = fixture.value
                            selected = fixture.selected
                        }
                }
                val awayTeamModel = mapMatch.mapList(e.awayTeams)
                val homeTeamModel = mapListTeam.mapList(e.homeTeams)
                FixtureEventData(
                    e.id,
                    e.minute,
                    e.period,
                    e.venue,
                    e.referee,
                    maxCountItem,
                    league,
                    season,
                    e.content,
                    e.goal,
                    awayTeamModel,
                    homeTeamModel
                )
            }
            else -> EmptyEventData()
        }

        return Event(timestamp, eventId, payload, data)
    }

    /**
     * Builds a Team. A null model yields a team made entirely of defaults: empty strings,
     * Status.EMPTY for both statuses, Winner.EMPTY, Coach.EMPTY, capacity 0F, empty event and
     * away-match lists, and Location(-1, -1).
     */
    fun mapTeam(model: TeamDto?): Team {
        val id = model?.id ?: ""
        val name = model?.name ?: ""
        val logo = model?.logo ?: ""
        val logoWebp = model?.logoWebp ?: ""

        val nullableGamesTeams: Status = Status.EMPTY
        val id1 = model?.primaryStatus?.let { ValueConverter.mapStatus(it) } ?: nullableGamesTeams
        val id2 = model?.secondaryStatus?.let { ValueConverter.mapStatus(it) } ?: nullableGamesTeams
        val color = model?.color ?: ""


        val winner = model?.winner?.let { ValueConverter.mapWinner(it) } ?: Winner.EMPTY

        // A coach that is present but has a null id or name still becomes a Coach, with id -1 or
        // an empty name, instead of falling back to Coach.EMPTY.
        val coach = model?.coach?.let { Coach(it.id ?: -1, it.name ?: "") } ?: Coach.EMPTY
        val stadium = model?.stadium ?: ""
        val city = model?.city ?: ""
        val capacity = model?.capacity ?: 0F

        val nullableListEvents = emptyList<Any?>()
        // Team events go through mapperA and away matches through mapperB, both treated as
        // ValueConverter collections.
        val events = model?.events?.let { (mapperA as ValueConverter).mapCollection(it) } ?: nullableListEvents
        val awayMatches = model?.awayMatches?.let { (mapperB as ValueConverter).mapCollection(it) } ?: nullableListEvents


        val location = model?.location?.let { Location(it.x, it.y) } ?: Location(-1, -1)

        return Team(id, name, logo, logoWebp, id1, id2, color, winner, coach, stadium, city, capacity,
            events, awayMatches, location)
    }

    /**
     * Builds a Match with the same defaulting scheme as mapTeam; a null model gives timestamp -1,
     * empty strings, empty team and score lists, and the EMPTY constants.
     */
    fun mapMatch(model: MatchDto?): Match {
        val id = model?.id ?: ""
        val referee = model?.referee ?: ""
        val timezone = model?.timezone ?: ""
        val date = model?.date ?: ""

        val periods = model?.periods?.let { Periods(it.firstHalf ?: "", it.secondHalf ?: "") } ?: Periods.EMPTY

        val venue = model?.venue?.let { ValueConverter.mapVenue(it) } ?: Venue.EMPTY

        val status = model?.status?.let { ValueConverter.mapStatus(it) } ?: Status.EMPTY

        val timeStamp = model?.timestamp ?: -1

        val nullableListEvents = emptyList<Any?>()

        val homeTeam = model?.homeTeam?.let { (mapperA as ValueConverter).mapCollection(it) } ?: nullableListEvents

        // Away teams go through mapperA, like home teams.
        val awayTeam = model?.awayTeam?.let { (mapperA as ValueConverter).mapCollection(it) } ?: nullableListEvents
        val code = model?.code ?: ""
        // Codes are checked against each status's code list in this order, so a code listed under
        // two statuses takes the first match. A code found in none of the four lists becomes LIVE.
        val matchStatus = when {
            code in MatchStatus.UPCOMING.codes -> MatchStatus.UPCOMING
            code in MatchStatus.COMPLETED.codes -> MatchStatus.COMPLETED
            code in MatchStatus.CANCELLED.codes -> MatchStatus.CANCELLED
            code in MatchStatus.POSTPONED.codes -> MatchStatus.POSTPONED
            else -> MatchStatus.LIVE
        }
        val shortStatus = model?.shortStatus?.let { ValueConverter.mapShortStatus(it) } ?: ShortStatus.EMPTY
        val winner = model?.winner ?: ""
        // Single-letter winner codes map to results; "N", an empty value and any other letter such
        // as "X" all give NO_RESULT.
        val result = when (winner) {
            "W" -> MatchResult.WIN
            "D" -> MatchResult.DRAW
            "L" -> MatchResult.LOST
            "N" -> MatchResult.NO_RESULT
            else -> MatchResult.NO_RESULT
        }


        // Score entries are mapped by mapperB, which must be a ModelMapper here, whereas the team
        // lists use mapperA as a ValueConverter.
        val score =
            model?.score?.let { (mapperB as ModelMapper).mapCollection(it) }
                ?: nullableListEvents
        val homeGoal = model?.homeGoal ?: ""
        val awayGoal = model?.awayGoal ?: ""

        return Match(id, referee, timezone, date, periods, venue, status, timeStamp, homeTeam, awayTeam,
            matchStatus, shortStatus, result, score, homeGoal, awayGoal)
    }

    /**
     * Requires mapperA to be a RowMapper for the entries and mapperB to be a ModelMapper. mapTeam
     * is called directly on mapperB, so mapperB's own kind does not matter.
     */
    fun mapStanding(model: StandingDto): Standing {
        val standing = (mapperA as RowMapper).mapCollection(model.entries)
        val team = (mapperB as ModelMapper).mapTeam(model.team)
        return Standing(standing, team)
    }

    /**
     * A null details DTO still yields a MatchDetails: mapMatch turns the null match into a default
     * Match, and the coaches value is handed to mapperB as it is.
     */
    fun mapMatchWithExtras(model: MatchDetailsDto?): MatchDetails {
        val matchDto = model?.match
        val match = (mapperA as ModelMapper).mapMatch(matchDto)

        val coaches = model?.coaches
        val coachList = (mapperB as ValueConverter).mapCollection(coaches)

        return MatchDetails(match, coachList)
    }

}
