package gallerylanding

import model.Gallery

/** A gallery's screen as its presenter drives it. */
interface GalleriesLandingView {
    fun showGallery(gallery: Gallery)
    fun showLoading(refreshing: Boolean)
}
