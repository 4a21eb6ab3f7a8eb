package galleriesindex

import model.Gallery

/** The galleries index screen as its presenter drives it. */
interface GalleriesIndexView {
    fun showRefreshing(refreshing: Boolean)
    fun showGalleryCovers(page: Int, galleryCovers: Collection<Gallery>)
}
