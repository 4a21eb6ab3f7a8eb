package app.promo3

import app.header.HeaderConfig
import app.promo.PromoConfig
import app.ui.DataHolderBase

/**
 * Passes the override colors and header up to DataHolderBase; isCarousel and promoConfig stay on
 * this class only.
 */
data class DetailedPromoWidgetConfig(
    val backgroundColorOverride: List<Int>,
    val headerConfig: HeaderConfig,
    val isCarousel: Boolean,
    val promoConfig: PromoConfig
) : DataHolderBase(backgroundColorOverride, headerConfig) {
}
