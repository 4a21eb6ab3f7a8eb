package app.promo5

import app.content5.Link

/**
 * PromoClickLambda - forwards a promo click to the given handler.
 */
class PromoClickLambda(
    private val onPromoClick: (String, Link?) -> Unit,
    private val variant: Int
) : (String, Link?) -> Unit {

    override fun invoke(id: String, link: Link?) {
        // Both variants forward the id and the possibly null link unchanged.
        when (variant) {
            0 -> onPromoClick(id, link)
            else -> onPromoClick(id, link)
        }
    }
}
