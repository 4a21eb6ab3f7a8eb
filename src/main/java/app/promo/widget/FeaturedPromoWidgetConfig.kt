/*
 * Pairs a star-projected background color override list with a ButtonModel.
 */
package app.promo.widget

import app.promo.ButtonModel

data class FeaturedPromoWidgetConfig(
    val backgroundColorOverride: List<*>,
    val promoConfig: ButtonModel
)
