/*
 * Fetches the content API's photo playlists a page at a time and passes them to GalleriesIndexView
 * as Gallery covers, with the refresh indicator on while a request runs. Only one request is live
 * at a time: each fetch cancels the previous call, and detachView cancels the call and drops the
 * view, so later callbacks reach no screen. The page counter moves only when a response carries
 * content.
 */
package galleriesindex

import com.pl.library.cms.content.data.models.mixed.MixedContent
import com.pl.library.cms.content.data.models.photo.Photo
import com.pl.library.cms.content.data.models.playlist.Playlist
import com.pl.library.cms.content.data.models.playlist.PlaylistResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.util.Logger
import fetch.FetchType
import java.util.Locale
import javax.inject.Inject
import model.Gallery
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the photo galleries (the content API's playlists of photos), a page at a time. */
class GalleriesIndexPresenter @Inject constructor(
    private var view: GalleriesIndexView?,
    private val contentApiService: ContentApiService,
) {

    /**
     * The last page shown; a refresh asks for page 0 and a next-page fetch asks for this plus one.
     */
    private var page = 0
    private var call: Call<PlaylistResponse>? = null

    fun fetchGalleries(fetchType: FetchType) {
        // For example, once pages 0 and 1 have loaded, NEXT_PAGE requests 2, but the field stays 1
        // until that response arrives, so a failed fetch asks for page 2 again next time.
        val page = if (fetchType == FetchType.REFRESH) 0 else page + 1
        call?.cancel()
        view?.showRefreshing(true)
        call = contentApiService.playlists(Locale.getDefault().language, PHOTO, page = page, pageSize = PAGE_SIZE).apply {
            enqueue(object : Callback<PlaylistResponse> {
                override fun onResponse(call: Call<PlaylistResponse>, response: Response<PlaylistResponse>) {
                    view?.showRefreshing(false)
                    // A body without content, such as on an HTTP error, only logs after the
                    // indicator is hidden, and page keeps its old value.
                    val playlists = response.body()?.content ?: return Logger.debug("Galleries not loaded: HTTP ${response.code()}")
                    this@GalleriesIndexPresenter.page = page
                    view?.showGalleryCovers(page, playlists.map { it.toGallery() })
                }

                override fun onFailure(call: Call<PlaylistResponse>, t: Throwable) {
                    // A call cancelled by a newer fetch or by detachView returns here, so it
                    // cannot hide the indicator the newer request turned on.
                    if (call.isCanceled) return
                    view?.showRefreshing(false)
                    Logger.debug("Galleries not loaded: $t")
                }
            })
        }
    }

    fun detachView() {
        call?.cancel()
        call = null
        view = null
    }

    companion object {
        private const val PHOTO = "PHOTO"
        private const val PAGE_SIZE = 20

        /** A playlist of photos as a [Gallery]: its cover's and its photos' images. */
        fun Playlist.toGallery() = Gallery(
            id,
            title.orEmpty(),
            coverItem.imageUrl(),
            items.orEmpty().mapNotNull { it.response.imageUrl() },
        )

        /**
         * Cover and photo entries may be either model. Anything else, including null, gives no
         * URL, and mapNotNull then leaves that photo out.
         */
        private fun Any?.imageUrl(): String? = when (this) {
            is MixedContent -> imageUrl
            is Photo -> imageUrl
            else -> null
        }
    }
}
