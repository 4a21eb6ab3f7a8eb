/*
 * Bundles a slim promo widget's content items with its widget configuration.
 */
package app.promo.widget2

import app.content5.BLItemsEntity

data class SlimPromoWidgetData(
    val content: BLItemsEntity,
    val widgetConfig: SlimPromoWidgetConfig,
)
