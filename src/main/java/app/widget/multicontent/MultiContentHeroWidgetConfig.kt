package app.widget.multicontent

import app.content.card.ContentCardConfig
import app.content.card.ContentItemsCardConfig
import app.widget.WidgetConfig

/**
 * Passes the background override and card config up to WidgetConfig, and adds a separate config
 * for the related items.
 */
data class MultiContentHeroWidgetConfig(
    override val widgetBackgroundColorOverride: List<*>,
    override val contentCardConfig: ContentCardConfig,
    val relatedContentItemsConfig: ContentItemsCardConfig,
) : WidgetConfig(
        widgetBackgroundColorOverride,
        contentCardConfig,
    )
