/*
 * Declares the Retrofit endpoints for the rugby data feed, mapping event, match, team, ranking and
 * stats paths onto typed response models. Each method returns an unexecuted Call, so no request is
 * made until the caller runs execute or enqueue. Every method sends a language query. Where that
 * argument has a default, it is read from Locale.getDefault() on each call, so a locale change
 * applies to the next request.
 */
package com.pl.library.cms.rugby.data.network

import retrofit2.Call
import com.pl.library.cms.rugby.data.models.event.EventScheduleResponse
import com.pl.library.cms.rugby.data.models.event.EventStandingsResponse
import com.pl.library.cms.rugby.data.models.history.TeamHistoryResponse
import com.pl.library.cms.rugby.data.models.match.MatchSummaryResponse
import com.pl.library.cms.rugby.data.models.match.MatchTimelineResponse
import com.pl.library.cms.rugby.data.models.match.MatchesResponse
import com.pl.rwc.core.data.models.EventPlayerResponse
import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.models.squads.SquadsResponse
import com.pl.library.cms.rugby.data.models.stats.PlayerStatInfo
import com.pl.library.cms.rugby.data.models.stats.TeamStatInfo
import com.pl.library.cms.rugby.data.models.team.TeamsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Locale

/**
 * Rugby APIs.
 */
interface RugbyApiService {

    /**
     * The default sends only the device locale's language code, for example "en" for an en_GB
     * locale, with no country part.
     */
    @GET("event/{id}/schedule")
    fun getEventSchedule(@Path("id") id: String, @Query("language") language: String = Locale.getDefault().language): Call<EventScheduleResponse>

    /**
     * Language has no default here, so Kotlin callers must pass it explicitly, unlike the schedule
     * call.
     */
    @GET("event/{id}/squads")
    fun getEventSquads(@Path("id") id: String, @Query("language") language: String): Call<SquadsResponse>

    @GET("event/{id}/standings")
    fun getEventStandings(@Path("id") id: String, @Query("language") language: String): Call<EventStandingsResponse>

    @GET("event/{id}/teams")
    fun getEventTeams(@Path("id") id: String, @Query("language") language: String = Locale.getDefault().language): Call<TeamsResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so with states and events unset
     * the request carries only teams and language.
     */
    @GET("match")
    fun getMatchesForTeam(
            @Query("teams") teams: String, @Query("states") states: String? = null,
            @Query("events") events: String? = null, @Query("language") language: String = Locale.getDefault().language): Call<MatchesResponse>

    @GET("match/{id}/summary")
    fun getMatchSummary(@Path("id") id: String, @Query("language") language: String = Locale.getDefault().language): Call<MatchSummaryResponse>

    @GET("match/{id}/timeline")
    fun getMatchTimeline(@Path("id") id: String, @Query("language") language: String = Locale.getDefault().language): Call<MatchTimelineResponse>

    /**
     * eventType is a Long written into the path as its decimal digits, so 3 gives
     * team/{teamId}/history/3.
     */
    @GET("team/{teamId}/history/{eventType}")
    fun getTeamHistory(@Path("teamId") id: String, @Path("eventType") eventType: Long, @Query("language") language: String): Call<TeamHistoryResponse>

    @GET("event/{id}/player/{playerId}")
    fun getEventPlayer(@Path("id") id: String, @Path("playerId") playerId: String, @Query("language") language: String): Call<EventPlayerResponse>

    @GET("rankings/{sport}")
    fun getTeamRankings(@Path("sport") sport: String, @Query("language") language: String = Locale.getDefault().language): Call<RankingsResponse>

    /**
     * The ALLTIME segment is fixed in the path, and the seasonId argument is sent under the query
     * name event.
     */
    @GET("stats/topplayers/ALLTIME/{statName}")
    fun topPlayers(
            @Path("statName") statName: String,
            @Query("type") type: Long,
            @Query("pageSize") pageSize: Long,
            @Query("altId") altId: String,
            @Query("event") seasonId: String,
            @Query("language") language: String): Call<PlayerStatInfo>

    /**
     * Takes the same query set as topPlayers but has no event parameter.
     */
    @GET("stats/topteams/ALLTIME/{statName}")
    fun topTeams(
            @Path("statName") statName: String,
            @Query("type") type: Long,
            @Query("pageSize") pageSize: Long,
            @Query("altId") altId: String,
            @Query("language") language: String): Call<TeamStatInfo>
}
