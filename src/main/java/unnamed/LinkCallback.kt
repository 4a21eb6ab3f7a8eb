package unnamed

import app.content5.Link

/**
 * Opens a promo's link (ResultItemCallback hands it the first or the second link of the promo).
 */
fun interface LinkCallback {
    fun invoke(link: Link)
}
