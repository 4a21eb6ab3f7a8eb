package presentation

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.video.platform.PlatformVideoPresenter
import javax.inject.Inject

/** Looks the linked video up in the content API; once it is found the screen opens its player. */
class DeepLinkPresenter @Inject constructor(
    view: DeepLinkView,
    private val contentApiService: ContentApiService,
) {
    private var view: DeepLinkView? = view

    fun loadVideo(videoId: Long) = PlatformVideoPresenter.fetch(
        contentApiService,
        videoId,
        { view?.openVideo(it.id) },
        { view?.showError(it) },
    )

    /** The screen is gone: an answer that comes later is dropped. */
    fun detach() {
        view = null
    }
}
