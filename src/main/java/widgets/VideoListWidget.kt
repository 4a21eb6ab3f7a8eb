/*
 * Fetches one page of videos for a CMS block and turns each into a VideoItem row. The base
 * Widget's bind calls parse to fix the settings; load then sends an asynchronous request with
 * them, and its callback maps the result and passes it to show, which publishes the rows through
 * items.
 */
package widgets

import com.pl.library.cms.content.data.models.video.VideoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.util.Logger
import java.util.Locale
import listitems.VideoItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A CMS page's list of videos (widget type `videos`): the latest videos from the content API,
 * those with the payload's `tagNames` where it gives them, `pageSize` of them (default 10).
 */
class VideoListWidget(private val contentApiService: ContentApiService) : Widget<VideoListWidget.Settings, VideoItem>() {

    data class Settings(val tagNames: String?, val pageSize: Int)

    /**
     * A missing or non-numeric pageSize, such as "ten", falls back to 10; a missing tagNames stays
     * null.
     */
    override fun parse(payload: Map<String, String>) =
        Settings(payload["tagNames"], payload["pageSize"]?.toIntOrNull() ?: DEFAULT_PAGE_SIZE)

    override fun load() {
        /**
         * Before bind has run there are no settings, and load does nothing.
         */
        val settings = payload ?: return
        /**
         * Sends the device's language code, e.g. "en", with the page size and tags.
         */
        contentApiService.videos(Locale.getDefault().language, 0, settings.pageSize, settings.tagNames)
            .enqueue(object : Callback<VideoResponse> {
                override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
                    // A response without a body, such as an error status, is only logged, and the
                    // rows already shown stay as they are.
                    val videos = response.body()?.content ?: return Logger.debug("Videos widget: HTTP ${response.code()}")
                    // Each row keeps the video's id, its title or an empty string, the non-null
                    // labels of its tags, and its references as "type:id" strings.
                    show(videos.map { video ->
                        VideoItem(
                            video.id,
                            video.title.orEmpty(),
                            video.tags.orEmpty().mapNotNull { it.label },
                            video.references.orEmpty().map { "${it.type}:${it.id}" },
                        )
                    })
                }

                // A failed call, such as one with no network, is logged and leaves the rows
                // unchanged.
                override fun onFailure(call: Call<VideoResponse>, t: Throwable) = Logger.debug("Videos widget: $t")
            })
    }

    companion object {
        const val TYPE = "videos"
        private const val DEFAULT_PAGE_SIZE = 10
    }
}
