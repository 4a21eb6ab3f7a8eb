/*
 * Starts three requests for a player at once (the profile, news and videos), each through enqueue,
 * which records the call so that unload can cancel them all. Each response with a body is mapped
 * to a model and handed to the view. A missing body or a failure is logged and turns the loading
 * indicator off. Tapped list items are routed by their type to the view's navigation.
 */
package com.pl.rwc.players.profile

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.util.Logger
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/** Loads a player's profile for the tournament, with their news and videos; answers the screen's taps. */
class PlayerProfilePresenter @Inject constructor(
    private val view: PlayerProfileView,
    private val rugbyApiService: RugbyApiService,
    private val contentApiService: ContentApiService,
) {

    /**
     * Every call started since the last unload, whatever its type.
     */
    private val calls = mutableListOf<Call<*>>()
    /**
     * The player loaded last, used when the videos' view-all item is tapped.
     */
    private var playerId: Long? = null

    fun loadPlayer(playerId: Long) {
        // Cancels any earlier player's requests so that their answers cannot overwrite this
        // player's.
        unload()
        this.playerId = playerId
        val language = Locale.getDefault().language
        view.setLoading(true)
        // The loading indicator is turned on only for this request, and its answer turns it off.
        enqueue(rugbyApiService.getEventPlayer(Tournament.Rwc23.id.toString(), playerId.toString(), language), "Player") { response ->
            view.setLoading(false)
            val entry = response.player
            val player = entry?.player
            // The image URL is left null, and the country falls back to the player's own country
            // when the response has no team.
            view.showPlayerProfile(PlayerProfileParams(
                playerId,
                player?.name?.display.orEmpty(),
                null,
                response.team?.id,
                response.team?.name ?: player?.country,
                entry?.positionLabel,
                entry?.number,
                player?.height,
                player?.weight,
                entry?.history?.matches,
            ))
        }
        // Ties the news and videos to this player: player 42 gives "RUGBY_PLAYER:42".
        val references = "$PLAYER_REFERENCE:$playerId"
        // At most PAGE_SIZE (5) articles, and likewise 5 videos, are asked for.
        enqueue(contentApiService.news(language, pageSize = PAGE_SIZE, references = references), "Player news") { news ->
            view.showNews(news.content.orEmpty().map {
                NewsArticle(it.id, it.title.orEmpty(), it.description, it.imageUrl, it.publishFrom)
            })
        }
        enqueue(contentApiService.videos(language, pageSize = PAGE_SIZE, references = references), "Player videos") { videos ->
            view.showVideos(videos.content.orEmpty().map { Video(it.id, it.title.orEmpty(), it.thumbnailUrl, it.duration) })
        }
    }

    fun unload() {
        calls.forEach { it.cancel() }
        calls.clear()
    }

    fun onItemClicked(item: Item<*>) {
        // Other item types are ignored. A news or video item with nothing bound does nothing, and
        // so does a view-all tap before any player has loaded or one aimed at another target.
        when (item) {
            is NewsItem -> item.article?.let { view.openNewsDetails(it.id) }
            is VideoItem -> item.video?.let(view::openVideo)
            is ViewAllItem -> if (item.target == ViewAllItem.Target.VIDEOS) playerId?.let(view::openPlayerVideos)
        }
    }

    /**
     * The call is recorded before it is enqueued, so unload can cancel it even before it answers.
     */
    private fun <T> enqueue(call: Call<T>, what: String, onBody: (T) -> Unit) {
        calls += call
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // An empty body is only logged; that section of the view stays as it was.
                if (body == null) {
                    Logger.debug("$what not loaded: HTTP ${response.code()}")
                    view.setLoading(false)
                } else {
                    onBody(body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Calls cancelled by unload end here and are ignored.
                if (call.isCanceled) return
                Logger.debug("$what not loaded: $t")
                view.setLoading(false)
            }
        })
    }

    private companion object {
        const val PLAYER_REFERENCE = "RUGBY_PLAYER"
        const val PAGE_SIZE = 5
    }
}
