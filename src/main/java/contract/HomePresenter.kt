/*
 * Loads the Rwc23 home through parallel Retrofit calls and hands each result to HomeView as it
 * arrives. Every call goes through enqueue, which records it in calls so that detach can cancel
 * the round and the refreshing indicator goes off once the last call finishes. Videos, matches and
 * standings can arrive in any order, so each is kept in a field, and the matches and standings are
 * shown again when the videos land. The video rail pages through onVideoPageSelected, which
 * extends videos one page at a time.
 */
package contract

import articles.NewsDetailsFragmentTheme
import com.pl.library.cms.content.data.models.news.NewsResponse
import com.pl.library.cms.content.data.models.promo.PromoResponse
import com.pl.library.cms.content.data.models.video.VideoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.models.event.EventScheduleResponse
import com.pl.library.cms.rugby.data.models.event.EventStandingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.domain.entities.Sponsor
import com.pl.rwc.core.settings.UserSettings
import com.xwray.groupie.Item
import commonitems.VideosHeaderItem
import commonitems.ViewMoreAction
import commonitems.ViewMoreItem
import errors.ErrorModel
import heromodels.HeroContent
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import mediaitems.VideoItem
import models.Match
import models.MatchStatus
import models.Standing
import models.Team
import newsitems.NewsItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * Fills the Rwc23 home: the favourite team, the newest articles (the first ones also as the hero
 * carousel's stories), the latest videos (a page more as the rail nears its end), the
 * tournament's matches with their highlights, the pools' tables and the sponsors (the CMS promos
 * tagged [SPONSOR_TAG]). A block that fails to load stays as it was; the matches say why.
 */
class HomePresenter @Inject constructor(
    private val view: HomeView,
    private val rugbyApiService: RugbyApiService,
    private val contentApiService: ContentApiService,
    private val userSettings: UserSettings,
) {

    /**
     * Calls still in flight; emptied by detach and, one by one, by finished.
     */
    private val calls = mutableListOf<Call<*>>()
    private var videos: List<Video> = emptyList()
    /**
     * Zero-based index of the last video page requested.
     */
    private var videoPage = 0
    private var loadingVideos = false
    /**
     * Kept so that videos arriving after the matches or standings can show them again with
     * highlights; null until their first response.
     */
    private var latestMatches: List<Match>? = null
    private var latestStandings: List<Standing>? = null

    fun load() {
        // Cancels the previous round first, so a repeated load leaves no old calls tracked.
        detach()
        view.showRefreshing(true)
        val language = Locale.getDefault().language
        val event = Tournament.Rwc23.id.toString()
        // A favourite team named "South Africa" is shown with the id "south-africa".
        userSettings.favouriteTeam.name?.let { name ->
            view.showFavouriteTeam(Team(name, null, name.lowercase(Locale.ROOT).replace(' ', '-')))
        }
        enqueue(contentApiService.news(language, page = 0, pageSize = NEWS_COUNT)) { response: NewsResponse ->
            val news = response.content.orEmpty().map {
                NewsArticle(it.id, it.title.orEmpty(), it.description, it.imageUrl, it.publishFrom)
            }
            // Of the up to 4 articles requested, the first 3 also become hero stories.
            view.showHeroItems(news.take(HERO_COUNT).map { HeroContent.Story(it.id, it.title) })
            view.showNews(news)
        }
        // A fresh load restarts paging at page 0.
        videoPage = 0
        loadingVideos = false
        enqueue(contentApiService.videos(language, videoPage, VIDEO_COUNT)) { response: VideoResponse ->
            videos = response.content.orEmpty().map(::toVideo)
            view.showLatestVideos(videos)
            latestMatches?.let { view.showMatches(it, videos) }
            latestStandings?.let { view.showStandings(it, videos) }
        }
        enqueue(rugbyApiService.getEventSchedule(event, language), onFailure = { view.showScoresError(ErrorModel(it)) }) { response: EventScheduleResponse ->
            val matches = response.matches.orEmpty().map { match ->
                val teams = match.teams.orEmpty().toList()
                val scores = match.scores.orEmpty().toList()
                // The first two listed teams and scores are taken as the pairing. A missing team
                // gives an empty name, a missing score gives null and a missing time gives 0.
                Match(
                    match.matchId, match.time?.millis ?: 0, MatchStatus.of(match.status),
                    teams.getOrNull(0)?.name.orEmpty(), teams.getOrNull(1)?.name.orEmpty(),
                    scores.getOrNull(0), scores.getOrNull(1),
                )
            }
            latestMatches = matches
            view.showMatches(matches, videos)
        }
        enqueue(rugbyApiService.getEventStandings(event, language)) { response: EventStandingsResponse ->
            view.showStandings(response.standingsTables.orEmpty().flatMap { table ->
                table.entries.orEmpty().mapIndexed { index, entry ->
                    Standing(table.label.orEmpty(), entry.positionLabel?.toIntOrNull() ?: index + 1, entry.team?.name.orEmpty(), entry.points ?: 0)
                }
            }.also { latestStandings = it }, videos)
        }
        // A sponsor is named by the promo's title, or by its link text when the title is missing.
        enqueue(contentApiService.getPromos(language, SPONSOR_TAG)) { response: PromoResponse ->
            view.showSponsors(response.content.orEmpty().map { Sponsor(it.title ?: it.linkText.orEmpty(), it.promoItem?.imageUrl, it.promoUrl) })
        }
    }

    fun detach() {
        calls.forEach { it.cancel() }
        calls.clear()
    }

    fun onItemClicked(item: Item<*>) {
        when (item) {
            is NewsItem -> view.openArticle(item.article.id, NewsDetailsFragmentTheme.NEWS, true)
            is VideoItem -> view.openVideo(item.video, item.relatedTags, item.relatedReferences)
            is ViewMoreItem -> if (item.action == ViewMoreAction.VIEW_MORE_NEWS) view.openNews(true)
            is VideosHeaderItem -> view.openVideoArchive(true)
        }
    }

    fun onHighlightVideoClicked(video: Video) = view.playHighlightVideo(video)

    /** Loads the next page of videos once the rail shows one of the last [VIDEO_PREFETCH]. */
    fun onVideoPageSelected(page: Int) {
        // With 10 videos from page 0, pages 7 to 9 trigger a load of page 1. If that page brings
        // back only 6, the 16 videos fall short of 20 and paging stops. No new page is requested
        // while one is loading.
        if (loadingVideos || page < videos.size - VIDEO_PREFETCH || videos.size < (videoPage + 1) * VIDEO_COUNT) return
        loadingVideos = true
        // A failed page request rolls videoPage back and clears the loading flag, so the same page
        // can be requested again.
        videoPage++
        enqueue(contentApiService.videos(Locale.getDefault().language, videoPage, VIDEO_COUNT), onFailure = { loadingVideos = false; videoPage-- }) { response: VideoResponse ->
            val page = response.content.orEmpty().map(::toVideo)
            videos = videos + page
            loadingVideos = false
            view.updateLatestVideos(page)
        }
    }

    /**
     * Only references of type RUGBY_MATCH become the video's match ids.
     */
    private fun toVideo(video: com.pl.library.cms.content.data.models.video.Video) = Video(
        video.id, video.title.orEmpty(), video.thumbnailUrl, video.duration, video.onDemandUrl.orEmpty(),
        matchIds = video.references.orEmpty().filter { it.type == MATCH_REFERENCE }.map { it.id },
    )

    /**
     * A response without a body, such as one with an error status, goes to onFailure with its HTTP
     * code. After either path the call is marked finished.
     */
    private fun <T> enqueue(call: Call<T>, onFailure: (String) -> Unit = {}, onBody: (T) -> Unit) {
        calls += call
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (body != null) onBody(body) else {
                    Logger.debug("Home: HTTP ${response.code()} for ${call.request().url}")
                    onFailure("HTTP ${response.code()}")
                }
                finished(call)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A cancelled call reports nothing and is not passed to finished.
                if (call.isCanceled) return
                Logger.debug("Home: ${call.request().url} failed: $t")
                onFailure(t.message.orEmpty())
                finished(call)
            }
        })
    }

    private fun finished(call: Call<*>) {
        calls.remove(call)
        // The refreshing indicator goes off only when no tracked call remains.
        if (calls.isEmpty()) view.showRefreshing(false)
    }

    private companion object {
        const val NEWS_COUNT = 4
        const val HERO_COUNT = 3
        const val VIDEO_COUNT = 10
        const val VIDEO_PREFETCH = 3
        const val SPONSOR_TAG = "sponsor"
        const val MATCH_REFERENCE = "RUGBY_MATCH"
    }
}
