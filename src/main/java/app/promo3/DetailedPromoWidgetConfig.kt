package app.promo3

import app.header.HeaderConfig
import app.promo.PromoConfig
import app.promo4.PromoListingWidgetConfig

/**
 * Passes the override colors and header up to PromoListingWidgetConfig (the widget configs' base,
 * R8's DataHolderBase); isCarousel and promoConfig stay on this class only.
 */
data class DetailedPromoWidgetConfig(
    override val backgroundColorOverride: List<Int>,
    override val headerConfig: HeaderConfig,
    val isCarousel: Boolean,
    val promoConfig: PromoConfig
) : PromoListingWidgetConfig(backgroundColorOverride, headerConfig) {
}
