package app.widget.multicontent

import app.content.card.ContentCardConfig
import app.content.card.ContentItemsCardConfig
import app.menu.MenuHeaderField

/**
 * Passes the background override and card config up to MenuHeaderField, and adds a separate config
 * for the related items.
 */
data class MultiContentHeroWidgetConfig(
    override val widgetBackgroundColorOverride: List<ItemSummary>,
    override val contentCardConfig: ContentCardConfig,
    val relatedContentItemsConfig: ContentItemsCardConfig,
) : MenuHeaderField(
        widgetBackgroundColorOverride,
        contentCardConfig,
    )
