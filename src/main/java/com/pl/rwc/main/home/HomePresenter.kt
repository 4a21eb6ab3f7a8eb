/*
 * Each load first cancels whatever the previous load left pending. It then shows the parts that
 * need no network at once and sends five requests through enqueue. enqueue keeps each call in
 * calls until it answers or fails, and finished turns the refresh indicator off once the list is
 * empty. The standings are kept in tables, so loadStanding can switch pools later without a new
 * request. A canceled call's callbacks return before touching the view, so a reload never lets old
 * answers overwrite new ones.
 */
package com.pl.rwc.main.home

import com.pl.library.cms.content.data.models.news.NewsResponse
import com.pl.library.cms.content.data.models.promo.PromoResponse
import com.pl.library.cms.content.data.models.video.VideoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.models.event.EventScheduleResponse
import com.pl.library.cms.rugby.data.models.event.EventStandingsResponse
import com.pl.library.cms.rugby.data.models.event.StandingsTable
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.core.domain.entities.Sponsor
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.core.util.Logger
import com.pl.rwc.matches.item.MatchItem
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.videos.items.VideoItem
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * Fills the home screen: the next match's countdown and the matches being played (the schedule's
 * matches whose status begins with [LIVE_STATUS]), the newest article large and the next ones, the
 * latest videos, a pool's table (the favourite team's pool, else the first), the favourite team,
 * the predictor's and Greatest XV's promos and the sponsors (the CMS promos tagged [SPONSOR_TAG];
 * those also tagged [FEATURED_TAG] are the worldwide partners). A part that fails to load stays
 * empty; the others still show.
 */
class HomePresenter @Inject constructor(
    private val view: HomeView,
    private val rugbyApiService: RugbyApiService,
    private val contentApiService: ContentApiService,
    private val userSettings: UserSettings,
) {

    /**
     * The calls still pending for the current load; the indicator turns off when this list becomes
     * empty.
     */
    private val calls = mutableListOf<Call<*>>()
    /**
     * Replaced on each standings answer and read by loadStanding; it stays empty until the first
     * answer arrives.
     */
    private var tables: List<StandingsTable> = emptyList()

    fun load() {
        // unload runs first, so every call from an earlier load is canceled and dropped before new
        // ones are added.
        unload()
        view.showRefreshing(true)
        val language = Locale.getDefault().language
        val event = Tournament.Rwc23.id.toString()
        val favourite = userSettings.favouriteTeam
        // The favourite is shown only when it has an id; a null name becomes an empty string.
        if (favourite.id != null) {
            view.showFavouriteTeam(PoolCountryEntity(favourite.id, favourite.name.orEmpty(), null, null))
        }
        view.showPredictorPromo()
        view.showGreatestXVPromo()
        // Requests page 0 with NEWS_COUNT (6) articles. The first becomes the hero and the
        // remaining ones, up to five, the latest list. An empty page gives a null hero and an
        // empty list.
        enqueue(contentApiService.news(language, page = 0, pageSize = NEWS_COUNT), "News") { response: NewsResponse ->
            val news = response.content.orEmpty().map {
                NewsArticle(it.id, it.title.orEmpty(), it.description, it.imageUrl, it.publishFrom)
            }
            view.showHeroNews(news.firstOrNull())
            view.showLatestNews(news.drop(1))
        }
        enqueue(contentApiService.videos(language, 0, VIDEO_COUNT), "Videos") { response: VideoResponse ->
            view.showLatestVideos(response.content.orEmpty().map {
                Video(it.id, it.title.orEmpty(), it.thumbnailUrl, it.duration, it.onDemandUrl.orEmpty())
            })
        }
        enqueue(rugbyApiService.getEventSchedule(event, language), "Schedule") { response: EventScheduleResponse ->
            val matches = response.matches.orEmpty()
            // Matches a status by prefix, so any status beginning with "L" counts as live and a
            // null status never does.
            view.showLiveMatches(matches.filter { it.status?.startsWith(LIVE_STATUS) == true }.map { it.toMatchEntity() })
            // Picks the soonest match still to kick off. A missing kickOff counts as 0, so that
            // match is never in the future. For example, kick-offs 100 s and 50 s ahead give the
            // 50 s one; with none left, null is passed.
            view.showEventCountdown(matches.map { it.toMatchEntity() }
                .filter { (it.kickOff ?: 0) > System.currentTimeMillis() }
                .minByOrNull { it.kickOff ?: 0 })
        }
        enqueue(rugbyApiService.getEventStandings(event, language), "Standings") { response: EventStandingsResponse ->
            tables = response.standingsTables.orEmpty()
            // Compares team ids as strings: each entry's team id against the favourite id turned
            // into a string.
            val favouritePool = tables.firstOrNull { table ->
                table.entries.orEmpty().any { it.team?.id == favourite.id?.toString() }
            }
            // Maps the table's label back to a Pool. With no match it falls back to Pool.A, and
            // loadStanding shows nothing if no table carries A's label.
            loadStanding(Pool.values().firstOrNull { it.label == favouritePool?.label } ?: Pool.A)
        }
        // Promos tagged FEATURED_TAG become partners and the rest become sponsors. For example,
        // three promos with one featured give one partner and two sponsors.
        enqueue(contentApiService.getPromos(language, SPONSOR_TAG), "Sponsors") { response: PromoResponse ->
            val (partners, sponsors) = response.content.orEmpty()
                .partition { promo -> promo.tags.orEmpty().any { it.label == FEATURED_TAG } }
                .let { (featured, others) -> featured.map(::toSponsor) to others.map(::toSponsor) }
            view.showOfficialSponsors(sponsors)
            view.showWorldwidePartners(partners)
        }
    }

    /** Shows the table of [pool] from the standings loaded last (none before they are). */
    fun loadStanding(pool: Pool) {
        // Before the standings arrive, tables is empty, so this returns without touching the view.
        val table = tables.firstOrNull { it.label == pool.label } ?: return
        view.showStandings(table.entries.orEmpty(), pool)
    }

    fun unload() {
        // Canceled calls return early in their callbacks and never reach finished, so they have to
        // be removed here.
        calls.forEach { it.cancel() }
        calls.clear()
    }

    fun onItemClicked(item: Item<*>) {
        // Items that carry no article, video or match, and unknown ViewAllItem targets, are
        // ignored.
        when (item) {
            is NewsItem -> item.article?.let { view.navigateToArticle(it.id, ArticleTheme.NEWS, true) }
            is VideoItem -> item.video?.let(view::openVideo)
            is ViewAllItem -> when (item.target) {
                ViewAllItem.Target.NEWS -> view.navigateToNews(true)
                ViewAllItem.Target.VIDEOS -> view.navigateToVideoArchive(true)
                ViewAllItem.Target.MATCHES -> view.navigateToMatches(true)
                else -> Unit
            }
            // A match opens the match centre.
            is MatchItem -> item.match?.let { view.navigateToMatch(it.id) }
            else -> Unit
        }
    }

    /**
     * The name is the title, else the link text, else an empty string.
     */
    private fun toSponsor(promo: pa.Promo) =
        Sponsor(promo.title ?: promo.linkText.orEmpty(), promo.promoItem?.imageUrl, promo.promoUrl)

    private fun <T> enqueue(call: Call<T>, what: String, onBody: (T) -> Unit) {
        // The call is added before it is enqueued, so even a callback that fires at once finds it
        // in calls.
        calls += call
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A canceled call, for example one from an earlier load, must not touch the view
                // or the current load's calls.
                if (call.isCanceled) return
                val body = response.body()
                // Retrofit gives a null body for an unsuccessful response; that part is only
                // logged and stays empty.
                if (body == null) Logger.debug("$what not loaded: HTTP ${response.code()}") else onBody(body)
                // finished runs after both a body and a missing body, so the indicator still turns
                // off.
                finished(call)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (call.isCanceled) return
                Logger.debug("$what not loaded: $t")
                finished(call)
            }
        })
    }

    private fun finished(call: Call<*>) {
        calls -= call
        // The indicator turns off only after the last of this load's five calls is done.
        if (calls.isEmpty()) view.showRefreshing(false)
    }

    private companion object {
        /**
         * NEWS_COUNT is one hero article plus up to five in the latest list.
         */
        const val NEWS_COUNT = 6
        const val VIDEO_COUNT = 4
        /**
         * Compared with startsWith, so this is a prefix of the match status, not the whole value.
         */
        const val LIVE_STATUS = "L"
        const val SPONSOR_TAG = "sponsor"
        const val FEATURED_TAG = "featured"
    }
}
