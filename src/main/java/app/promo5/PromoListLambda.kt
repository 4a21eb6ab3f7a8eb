/*
 * Acts as the restart block for a promo list composable, keeping the arguments it needs and
 * replaying them into PromoLists with the composer it receives. Variant 0 calls PromoList6, and
 * any other value calls PromoListVariant.
 */
package app.promo5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import promoconfig.ListPromoConfig
import app.content5.Link
import promoview.PromoLists

/**
 * PromoListLambda - restarts one of the promo list composables
 * when its recompose scope is invoked again.
 */
class PromoListLambda(
    private val modifier: Modifier,
    private val items: ArrayList<*>,
    private val promoConfig: ListPromoConfig,
    private val onPromoClick: (String, Link?) -> Unit,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * The Int argument is ignored; the flags come from the captured changed with its lowest bit
     * set, so 6 becomes 7 before updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (variant) {
            0 -> PromoLists.PromoList6(
                modifier,
                items,
                promoConfig,
                onPromoClick,
                composer,
                app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
            )
            else -> PromoLists.PromoListVariant(
                modifier,
                items,
                promoConfig,
                onPromoClick,
                composer,
                app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
            )
        }
    }
}
