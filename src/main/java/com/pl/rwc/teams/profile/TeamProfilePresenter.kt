/*
 * Fires a team's profile requests and feeds each result to the view as it arrives. Rankings start
 * a chain: their result, or their failure, starts the history request, and the history's result,
 * or failure, builds the TeamDetails that starts the news request. Matches, videos, galleries and
 * all-time stats load independently and show nothing when they fail. Every call goes through
 * enqueue, which records it in calls so that unload, also run at the start of each load, cancels
 * them all.
 */
package com.pl.rwc.teams.profile

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.models.history.TeamHistoryRecord
import com.pl.library.cms.rugby.data.models.match.Match
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.AllTimeStats
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.util.Logger
import com.pl.rwc.gallery.data.model.GalleryCover
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.videos.items.VideoItem
import com.xwray.groupie.Item
import galleriesindex.GalleriesIndexPresenter.Companion.toGallery
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads a team's profile: its world ranking and best Rugby World Cup finish, then its matches,
 * news, videos, photo galleries and all-time points, each from the tournament's APIs; and answers the screen's taps.
 */
class TeamProfilePresenter @Inject constructor(
    private val view: TeamProfileView,
    private val rugbyApiService: RugbyApiService,
    private val contentApiService: ContentApiService,
) {

    /**
     * Every call in flight for the current load, the news call included; only unload empties it.
     */
    private val calls = mutableListOf<Call<*>>()

    fun load(teamId: Long?, teamName: String) {
        // Cancels the previous team's calls first, so their late results can't land on this team's
        // screen.
        unload()
        // A null id stops here, after the cancel, so the screen keeps what it already shows.
        teamId ?: return
        // The APIs' team ids are strings, so every match below compares against this text form.
        val id = teamId.toString()
        val language = Locale.getDefault().language
        // Runs once the rankings settle either way, so the header waits for both requests; if
        // history fails the header still shows, with an empty cup finish and no years.
        fun loadHistory(rankedName: String?, rankedPos: Long?) {
            enqueue(rugbyApiService.getTeamHistory(id, RWC_EVENT_TYPE, language), "Team history", onFailure = {
                showTeam(TeamDetails(teamId, rankedName ?: teamName, null, null, rankedPos ?: 0L, "", null))
            }) { history ->
                val records = history.history.orEmpty()
                // The best finish is the labelled record with the lowest progress order, and a
                // missing order sorts last: labels with orders 1 and 4 pick the order-1 record.
                val best = records.filter { it.progress?.label != null }.minByOrNull { it.progress?.order ?: Int.MAX_VALUE }
                // Empty when no record has a label.
                val label = best?.progress?.label.orEmpty()
                // The name prefers the rankings, then the history's team, then the caller's; an
                // unranked team shows position 0. Years are those of every record sharing the best
                // label, ascending, and with no best they form an empty list.
                showTeam(TeamDetails(
                    teamId, rankedName ?: history.team?.name ?: teamName, null, null, rankedPos ?: 0L,
                    label, records.filter { best != null && it.progress?.label == label }.mapNotNull(::yearOf).sorted(),
                ))
            }
        }
        // A rankings failure still loads history, with no ranked name or position.
        enqueue(rugbyApiService.getTeamRankings(SPORT, language), "Rankings", onFailure = { loadHistory(null, null) }) { rankings ->
            val ranking = rankings.entries.orEmpty().firstOrNull { it.team?.id == id }
            // A team missing from the rankings passes nulls as well.
            loadHistory(ranking?.team?.name, ranking?.pos)
        }
        // These four requests run alongside the rankings chain; none has an onFailure, so a failed
        // one never reaches the view.
        enqueue(rugbyApiService.getMatchesForTeam(id, language = language), "Matches") { matches ->
            view.showMatches(matches.content.orEmpty().map(::toMatchEntity), teamId)
        }
        enqueue(contentApiService.videos(language, pageSize = PAGE_SIZE, references = "$TEAM_REFERENCE:$id"), "Videos") { videos ->
            view.showVideos(videos.content.orEmpty().map { Video(it.id, it.title.orEmpty(), it.thumbnailUrl, it.duration) })
        }
        enqueue(contentApiService.playlists(language, PHOTO, pageSize = PAGE_SIZE, references = "$TEAM_REFERENCE:$id"), "Galleries") { galleries ->
            view.showGalleries(galleries.content.orEmpty().map { it.toGallery() }.map { GalleryCover(it.id, it.title, it.coverImageUrl) })
        }
        // Position is 1-based in the API's order of up to STATS_PAGE_SIZE teams, so the entry at
        // index 2 shows as 3; a team outside them never reaches the view.
        enqueue(rugbyApiService.topTeams(STAT, RWC_EVENT_TYPE, STATS_PAGE_SIZE, "", language), "All-time stats") { stats ->
            val entries = stats.entries.orEmpty()
            val index = entries.indexOfFirst { it.team?.id == id }
            if (index >= 0) view.showAllTimeStats(AllTimeStats(stats.metric, entries[index].value.orEmpty()), index + 1)
        }
    }

    /** The team is known: shows it and loads its news, which the section titles with the team's name. */
    private fun showTeam(team: TeamDetails) {
        // News needs the TeamDetails, so it starts only here, once per load, when the history
        // request settles.
        view.showTeam(team)
        enqueue(contentApiService.news(Locale.getDefault().language, pageSize = PAGE_SIZE, references = "$TEAM_REFERENCE:${team.id}"), "News") { news ->
            view.showNews(news.content.orEmpty().map {
                NewsArticle(it.id, it.title.orEmpty(), it.description, it.imageUrl, it.publishFrom)
            }, team)
        }
    }

    fun unload() {
        // Cancelled calls reach onFailure, which enqueue ignores, so no fallback such as
        // loadHistory runs after unload.
        calls.forEach { it.cancel() }
        calls.clear()
    }

    fun onMatchesClicked(teamId: Long?) {
        // A null id ignores the tap.
        view.openModule(teamId ?: return, true)
    }

    fun onSquadClicked(teamId: Long?) {
        view.navigateToSquad(teamId ?: return, true)
    }

    /**
     * Items of other types, and news or video items without content, do nothing.
     */
    fun onItemClicked(item: Item<*>) {
        when (item) {
            is NewsItem -> item.article?.let { view.navigateToNewsDetails(it.id, ArticleTheme.NEWS, true) }
            is VideoItem -> item.video?.let(view::playVideo)
            // The team's full news list is a screen of another version that this build lacks.
            is ViewAllItem -> when (item.target) {
                // The all-time stats section's link also targets MATCHES, so both links open
                // results.
                ViewAllItem.Target.MATCHES -> view.openResultsModule(item.teamId, true)
                ViewAllItem.Target.VIDEOS -> view.navigateToTeamVideos(item.teamId, true)
                ViewAllItem.Target.GALLERIES -> view.navigateToGalleries()
                else -> Unit
            }
        }
    }

    private fun <T> enqueue(call: Call<T>, what: String, onFailure: () -> Unit = {}, onBody: (T) -> Unit) {
        // Recorded before enqueueing, so unload can cancel the call even before any callback.
        calls += call
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A response with no body, such as one with a non-2xx code, counts as failure: the
                // code is logged and onFailure runs.
                if (body == null) {
                    Logger.debug("$what not loaded: HTTP ${response.code()}")
                    onFailure()
                } else {
                    onBody(body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A cancelled call runs no fallback, so an unloaded screen starts no further
                // requests.
                if (call.isCanceled) return
                Logger.debug("$what not loaded: $t")
                onFailure()
            }
        })
    }

    /**
     * The year is read in UTC, so the device's time zone can't move a start that lies near the
     * year boundary; records without a start give null and are dropped.
     */
    private fun yearOf(record: TeamHistoryRecord): Int? = record.event?.start?.millis?.let {
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }.get(Calendar.YEAR)
    }

    /**
     * Teams and scores are taken by position: a missing second team gives an empty name and a null
     * score, a non-numeric match id gives 0, and a missing competition falls back to the first
     * event's label.
     */
    private fun toMatchEntity(match: Match): MatchEntity {
        val teams = match.teams.orEmpty().toList()
        val scores = match.scores.orEmpty().toList()
        return MatchEntity(
            match.matchId.toLongOrNull() ?: 0,
            teams.getOrNull(0)?.name.orEmpty(),
            teams.getOrNull(1)?.name.orEmpty(),
            scores.getOrNull(0),
            scores.getOrNull(1),
            match.time?.millis,
            match.venue?.name,
            match.competition ?: match.events?.firstOrNull()?.label,
        )
    }

    private companion object {
        /** Men's rugby union. */
        const val SPORT = "mru"
        /** The Rugby World Cup, as the tournament's stats name it. */
        const val RWC_EVENT_TYPE = 1L
        /**
         * The content filter's prefix: references are sent as RUGBY_TEAM followed by a colon and
         * the team id.
         */
        const val TEAM_REFERENCE = "RUGBY_TEAM"
        /** The content API's playlists of photos: the galleries. */
        const val PHOTO = "PHOTO"
        /**
         * The metric the all-time stats rank.
         */
        const val STAT = "Points"
        /**
         * Items fetched for each content section.
         */
        const val PAGE_SIZE = 5
        /**
         * Teams fetched for the stats, which bounds the places at which the team can be found.
         */
        const val STATS_PAGE_SIZE = 50L
    }
}
