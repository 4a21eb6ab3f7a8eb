/*
 * Widget config that passes the background override and header up to PromoListingWidgetConfig and
 * adds a promo display config and a carousel flag.
 */
package app.promo4

import app.header.HeaderConfig
import app.promo.PromoDisplayConfig

data class SimplePromoListingWidgetConfig(
    override val backgroundColorOverride: List<Any?>,
    override val headerConfig: HeaderConfig,
    val promoConfig: PromoDisplayConfig,
    val isCarousel: Boolean
) : PromoListingWidgetConfig(backgroundColorOverride, headerConfig)
