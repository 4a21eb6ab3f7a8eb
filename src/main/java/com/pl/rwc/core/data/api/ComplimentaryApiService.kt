/*
 * Declares the Retrofit HTTP contract for the app's rugby, CMS promo, broadcaster, live blog and
 * user-form endpoints. Each method returns an RxJava Single, which Retrofit completes with the
 * decoded body or fails with an error. Most methods default their language parameter to the
 * language of Locale.getDefault() passed through LocaleHelper.wrap. Kotlin evaluates that default
 * on every call that omits the argument, so a locale change is picked up by the next request.
 */
package com.pl.rwc.core.data.api

import com.pl.library.cms.base.model.PagedList
import com.pl.library.cms.content.database.models.promo.Promo
import com.pl.library.cms.rugby.database.models.match.Match
import com.pl.library.cms.rugby.database.models.match.MatchList
import com.pl.library.cms.rugby.database.models.stats.PlayerStatInfo
import com.pl.library.cms.rugby.database.models.stats.TeamStatInfo
import com.pl.rwc.core.b0.LocaleHelper
import com.pl.rwc.core.data.models.ArchiveTournamentResponse
import com.pl.rwc.core.data.models.EventPlayerResponse
import com.pl.rwc.core.data.models.EventStandingsResponse
import com.pl.rwc.core.data.models.MatchStatsResponse
import com.pl.rwc.core.data.models.MatchSummaryResponse
import com.pl.rwc.core.data.models.MatchTimelineResponse
import com.pl.rwc.core.data.models.PlayerStatsAllTimeResponse
import com.pl.rwc.core.data.models.TeamProfileStatsResponse
import com.pl.rwc.core.data.models.TournamentMatchesResponse
import com.pl.rwc.core.data.models.broadcasters.BroadcasterResponse
import com.pl.rwc.core.data.models.greatesxv.SquadResponse
import com.pl.rwc.core.data.models.liveblog.LiveBlogIdResponse
import com.pl.rwc.core.data.models.liveblog.LiveBlogResponse
import com.pl.rwc.core.data.models.userdetails.UserDetails
import com.pl.rwc.core.data.models.userdetails.UserDetailsPostResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import java.util.Locale

interface ComplimentaryApiService {

    /**
     * The full URL here overrides the client's base URL, so this is the only request sent to a
     * different host. The serialized UserDetails is sent as the JSON body.
     */
    @POST("https://form-api.example/forms/2")
    @Headers("Content-Type: application/json")
    fun postUserDetails(
        @Body userDetails: UserDetails
    ): Single<UserDetailsPostResponse>

    /*
    * MATCH
    * */

    @GET("rugby/match/{matchId}/stats")
    fun getMatchStats(
        @Path("matchId") matchId: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<MatchStatsResponse>

    /**
     * This is the first of three methods that call the same rugby/match endpoint with different
     * filters. When states and events are left null, only the teams and language parameters are
     * sent.
     */
    @GET("rugby/match")
    fun getMatchesForTeam(
        @Query("teams") teamId: Long,
        @Query("states") states: String? =  null,
        @Query("events") events: Long?= null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<PagedList<Match>>

    /**
     * Uses the same endpoint as getMatchesForTeam but filters by event group and decodes the body
     * as TournamentMatchesResponse rather than a paged list of Match.
     */
    @GET("rugby/match")
    fun getArchiveTournamentMatches(
        @Query("eventGroups") eventGroupId: Long,
        @Query("events") events: Long? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<TournamentMatchesResponse>

    /**
     * The id is put into the path. Summary, timeline and the plain match fetch below differ only
     * in the path suffix and the response type.
     */
    @GET("rugby/match/{id}/summary")
    fun getMatchSummary(
        @Path("id") id: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<MatchSummaryResponse>

    /**
     * Returns the timeline form of the same match id used by getMatchSummary.
     */
    @GET("rugby/match/{id}/timeline")
    fun getMatchTimeline(
        @Path("id") id: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<MatchTimelineResponse>


    /**
     * With no path suffix, this decodes the body straight into a single Match.
     */
    @GET("rugby/match/{id}")
    fun getMatch(
        @Path("id") id: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<Match>

    /**
     * The event id fills the path. The response is decoded as SquadResponse.
     */
    @GET("rugby/event/{id}/squads")
    fun getTournamentSquad(
        @Path("id") id: Long? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<SquadResponse>


    /**
     * Both the event id and the player id go into the path, for example rugby/event/7/player/42.
     */
    @GET("rugby/event/{id}/player/{pid}")
    fun getEventPlayer(
        @Path("id") id: Long,
        @Path("pid") pid: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<EventPlayerResponse>


    /*
    *
    * Player stats
    * */

    @GET("rugby/stats/player/{playerId}/EVENT")
    fun getEventPlayerStats(
        @Path("playerId") playerId: Long,
        @Query("event") event: Long? = null,
        @Query("sport") sport: String? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<PlayerStatsAllTimeResponse>


    /**
     * Unlike the EVENT variant, this filters by type instead of event. The sport and type
     * parameters are omitted when null.
     */
    @GET("rugby/stats/player/{playerId}/ALLTIME")
    fun getAllTimePlayerStats(
        @Path("playerId") playerId: Long,
        @Query("type") type: Long? = null,
        @Query("sport") sport: String? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<PlayerStatsAllTimeResponse>

    /*
    *
    * Team stats
    * */

    @GET("rugby/stats/team/{teamId}/ALLTIME")
    fun getTeamAllTimeStats(
        @Path("teamId") teamId: Long,
        @Query("type") type: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<TeamProfileStatsResponse>


    /**
     * Here event is not nullable, so the event query parameter is always sent. In the player EVENT
     * call it is optional.
     */
    @GET("rugby/stats/team/{teamId}/EVENT")
    fun getTeamEventStats(
        @Path("teamId") teamId: Long,
        @Query("event") event: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<TeamProfileStatsResponse>

    /*
    * Events
    *
    * */

    @GET("rugby/event")
    fun getArchiveTournament(
        @Query("eventGroups") eventGroupId: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<ArchiveTournamentResponse>


    /**
     * Returns the event's schedule as a MatchList, not a PagedList.
     */
    @GET("rugby/event/{eventId}/schedule")
    fun getMatchesForEvent(
        @Path("eventId") eventId: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<MatchList>


    /**
     * Standings are fetched by the event id in the path and localized through the language query
     * parameter.
     */
    @GET("rugby/event/{eventId}/standings")
    fun getEventStandings(
        @Path("eventId") eventId: Long,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<EventStandingsResponse>

    /*
    * CMS - promos
    * */


    @GET("content/telvidor/PROMO/{language}")
    fun getPromos(
        @Path("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language,
        @Query("tagNames") tagName: String? = null
    ): Single<PagedList<Promo>>

    /**
     * Called with only teamId, this sends versus=false, sort=desc, states=C and pageSize=5 along
     * with the language. The sports parameter is dropped while it is null.
     */
    @GET("rugby/match")
    fun getPastMatches(
        @Query("teams") teamId: String,
        @Query("versus") versusTwoTeams: Boolean = false,
        @Query("sports") sportId: String? = null,
        @Query("sort") sort: String = "desc",
        @Query("states") states: String = "C",
        @Query("pageSize") pageSize: Long = 5,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<PagedList<Match>>

    /*
    * broadcaster
    * */


    @GET("/rugby/broadcasting-schedule/matches")
    fun getMatchBroadcaster(
        @Query("matchIds") matchId: Long,
        @Query("page") page: Long = 0,
        @Query("pageSize") pageSize: Long = 5
    ): Single<BroadcasterResponse>

    /**
     * @param pageSize - number of top entries, 10 by default
     * */
    @GET("rugby/stats/topplayers/EVENT/{statName}")
    fun getEventTopPlayerStats(
        @Path("statName") statName: String,
        @Query("pageSize") pageSize: Long = 10,
        @Query("event") event: Long? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<PlayerStatInfo>


    /**
     * Takes the same parameters as getEventTopPlayerStats, with the same pageSize default of 10,
     * but calls topteams and decodes TeamStatInfo.
     */
    @GET("rugby/stats/topteams/EVENT/{statName}")
    fun getEventTopTeamStats(
        @Path("statName") statName: String,
        @Query("pageSize") pageSize: Long = 10,
        @Query("event") event: Long? = null,
        @Query("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<TeamStatInfo>

    // LIVEBLOG

    @GET("/liveblog/telvidor/{blogId}/{language}/?format=markdown")
    fun getLiveBlog(
        @Path("blogId") blogId: Long?,
        @Path("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<LiveBlogResponse>

    /**
     * Retrofit writes path values with toString, so a position of 12.0 becomes "/below/12.0". The
     * fixed format=markdown query stays attached after the substituted path. The body is a bare
     * list of entries, not a full LiveBlogResponse.
     */
    @GET("/liveblog/telvidor/{blogId}/{language}/below/{position}?format=markdown")
    fun getLiveBlogBelow(
        @Path("blogId") blogId: Long?,
        @Path("position") position: Double?,
        @Path("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language
    ): Single<List<LiveBlogResponse.Entry>>

    /**
     * Looks up a live blog by the references query value. Language is the first parameter, so
     * calls that rely on its default must pass reference by name.
     */
    @GET("/liveblog/telvidor/{language}/")
    fun getLiveBlogId(
        @Path("language") language: String = LocaleHelper.wrap(Locale.getDefault()).language,
        @Query("references") reference: String
    ): Single<LiveBlogIdResponse>

}
