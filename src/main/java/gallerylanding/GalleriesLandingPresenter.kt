/*
 * Requests one playlist by id, in full, from the content API and turns it into a Gallery with the
 * index's toGallery mapping. It shows the result on GalleriesLandingView, with the loading
 * indicator on while the request runs. A new load cancels the previous call, and detachView
 * cancels the call and drops the view.
 */
package gallerylanding

import com.pl.library.cms.content.data.models.playlist.Playlist
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.util.Logger
import galleriesindex.GalleriesIndexPresenter.Companion.toGallery
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads one gallery (the content API's playlist of photos, in full) with its images. */
class GalleriesLandingPresenter @Inject constructor(
    private var view: GalleriesLandingView?,
    private val contentApiService: ContentApiService,
) {

    private var call: Call<Playlist>? = null

    fun loadGallery(id: Long) {
        call?.cancel()
        view?.showLoading(true)
        call = contentApiService.playlistById(Locale.getDefault().language, id, fullObjectResponse = true).apply {
            enqueue(object : Callback<Playlist> {
                override fun onResponse(call: Call<Playlist>, response: Response<Playlist>) {
                    view?.showLoading(false)
                    // A missing body, such as on an HTTP error, hides the indicator and only logs.
                    val playlist = response.body() ?: return Logger.debug("Gallery not loaded: HTTP ${response.code()}")
                    view?.showGallery(playlist.toGallery())
                }

                override fun onFailure(call: Call<Playlist>, t: Throwable) {
                    // Cancelled calls return here, so they leave the newer load's indicator alone.
                    if (call.isCanceled) return
                    view?.showLoading(false)
                    Logger.debug("Gallery not loaded: $t")
                }
            })
        }
    }

    fun detachView() {
        call?.cancel()
        call = null
        view = null
    }
}
