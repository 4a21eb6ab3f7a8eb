/*
 * Featured-content widget configuration that forwards its background colour override and card
 * config to the WidgetConfig base constructor.
 */
package featuredcontent

import app.content.card.ContentCardConfig
import app.widget.WidgetConfig

data class FeaturedContentWidgetConfig(
    override val widgetBackgroundColorOverride: List<*>,
    override val contentCardConfig: ContentCardConfig,
) : WidgetConfig(widgetBackgroundColorOverride, contentCardConfig)
