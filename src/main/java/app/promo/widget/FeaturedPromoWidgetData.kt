/*
 * Bundles a BLItemsEntity content item with its FeaturedPromoWidgetConfig.
 */
package app.promo.widget

import app.content5.BLItemsEntity

data class FeaturedPromoWidgetData(
    val content: BLItemsEntity,
    val widgetConfig: FeaturedPromoWidgetConfig
)
