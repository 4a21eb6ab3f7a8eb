package nd

import pa.Promo

/** The Play tab as its presenter sees it: the games' promos and the featured ones. */
interface PlayView {

    fun showPromos(promos: Collection<Promo>)

    fun showFeatured(promos: Collection<Promo>)
}
