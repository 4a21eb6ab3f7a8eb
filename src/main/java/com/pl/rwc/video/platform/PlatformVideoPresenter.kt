/*
 * Fetches a video by id and reports either a converted Video or an ErrorInfo. The fetch lives in
 * the companion so another presenter can reuse it with its own callbacks; loadVideo only wires it
 * to this screen's view.
 */
package com.pl.rwc.video.platform

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.domain.error.ErrorInfo
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pl.library.cms.content.data.models.video.Video as CmsVideo

/** Loads a video by its id from the content API and has the screen play it. */
class PlatformVideoPresenter @Inject constructor(
    private val view: MatchStatsView,
    private val contentApiService: ContentApiService,
) {

    /**
     * Each call starts a new request; none is kept or cancelled here.
     */
    fun loadVideo(id: Long) = fetch(contentApiService, id, view::playVideo, view::onError)

    companion object {

        /** Fetches video [id]; its media release is the content's on-demand URL. */
        fun fetch(api: ContentApiService, id: Long, onVideo: (Video) -> Unit, onError: (ErrorInfo) -> Unit) {
            api.videoById(Locale.getDefault().language, id).enqueue(object : Callback<CmsVideo> {
                override fun onResponse(call: Call<CmsVideo>, response: Response<CmsVideo>) {
                    val video = response.body()
                    if (video == null) {
                        // A missing body, such as one from a non-2xx response, becomes an error
                        // naming the id and the HTTP code.
                        onError(ErrorInfo("video $id: HTTP ${response.code()}"))
                        return
                    }
                    // A missing title or on-demand URL becomes empty text.
                    onVideo(Video(video.id, video.title.orEmpty(), video.thumbnailUrl, video.duration, video.onDemandUrl.orEmpty()))
                }

                // Any failure that Retrofit reports here passes its message and the throwable on.
                override fun onFailure(call: Call<CmsVideo>, t: Throwable) = onError(ErrorInfo(t.message, t))
            })
        }
    }
}
