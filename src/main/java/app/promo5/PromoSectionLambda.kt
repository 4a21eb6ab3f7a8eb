/*
 * Acts as the restart block for a promo section composable, keeping its modifier, items, config
 * and click handler and passing them again to PromoSections with the given composer. Variant 0
 * calls PromoSection1Impl, and any other value calls PromoSectionVariant.
 */
package app.promo5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import promoconfig.PromoConfig
import promoview.PromoSections

/**
 * PromoSectionLambda - restarts one of the promo section composables
 * when its recompose scope is invoked again.
 */
class PromoSectionLambda(
    private val modifier: Modifier,
    private val items: ArrayList<*>,
    private val promoConfig: PromoConfig,
    private val onPromoClick: (Any?) -> Unit,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * The second argument is unused; the captured changed is ORed with 1, so 4 becomes 5 and 5
     * stays 5, before updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (variant) {
            0 -> PromoSections.PromoSection1Impl(
                modifier,
                items,
                promoConfig,
                onPromoClick,
                composer,
                app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
            )
            else -> PromoSections.PromoSectionVariant(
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
