/*
 * Builds a content filter from the given ids once, then pages through videos with it. Each load
 * cancels the previous call, so only the newest request can reach the view; page records the last
 * page that loaded, and loadMore asks for the one after it. The refresh indicator stays on while a
 * page loads.
 */
package com.pl.rwc.video.archive

import com.pl.library.cms.content.data.models.video.VideoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.util.Logger
import com.pl.rwc.videos.items.VideoItem
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the videos of a team, a player or a match (the content API's references; all videos when
 * none is given), a page at a time, and opens a tapped one.
 */
class VideoArchivePresenter @Inject constructor(
    private val view: VideoArchiveView,
    private val contentApiService: ContentApiService,
) {

    /**
     * Comma-joined references, or null when no id was given; kept for every later page.
     */
    private var references: String? = null
    /**
     * Advances only on a successful response: if page 2 has loaded and page 3 fails, loadMore asks
     * for page 3 again.
     */
    private var page = 0
    private var call: Call<VideoResponse>? = null

    fun loadVideos(teamId: Long?, playerId: Long?, matchId: Long?) {
        // Team 5 and match 9 give RUGBY_TEAM:5,RUGBY_MATCH:9; all nulls give an empty string,
        // which becomes null.
        references = listOfNotNull(
            teamId?.let { "$TEAM_REFERENCE:$it" },
            playerId?.let { "$PLAYER_REFERENCE:$it" },
            matchId?.let { "$MATCH_REFERENCE:$it" },
        ).joinToString(",").ifEmpty { null }
        // A new filter always restarts from page 0.
        load(0)
    }

    /** The next page, when the list is scrolled near its end. */
    fun loadMore() = load(page + 1)

    /**
     * The parameter shadows the field, which is updated only in onResponse.
     */
    private fun load(page: Int) {
        call?.cancel()
        view.setRefreshing(true)
        call = contentApiService.videos(Locale.getDefault().language, page, PAGE_SIZE, references = references).apply {
            enqueue(object : Callback<VideoResponse> {
                override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
                    view.setRefreshing(false)
                    // With no body this logs and returns, leaving page unchanged.
                    val videos = response.body()?.content ?: return Logger.debug("Videos not loaded: HTTP ${response.code()}")
                    this@VideoArchivePresenter.page = page
                    view.showVideos(page, videos.map { Video(it.id, it.title.orEmpty(), it.thumbnailUrl, it.duration, it.onDemandUrl.orEmpty()) })
                }

                override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
                    // A cancelled call leaves the indicator to the load that replaced it.
                    if (call.isCanceled) return
                    view.setRefreshing(false)
                    Logger.debug("Videos not loaded: $t")
                }
            })
        }
    }

    /**
     * Taps on anything but a video item with content do nothing.
     */
    fun onItemClicked(item: Item<*>) {
        (item as? VideoItem)?.video?.let(view::openVideo)
    }

    fun unload() {
        call?.cancel()
        call = null
    }

    private companion object {
        const val TEAM_REFERENCE = "RUGBY_TEAM"
        const val PLAYER_REFERENCE = "RUGBY_PLAYER"
        const val MATCH_REFERENCE = "RUGBY_MATCH"
        /**
         * Videos per page.
         */
        const val PAGE_SIZE = 20
    }
}
