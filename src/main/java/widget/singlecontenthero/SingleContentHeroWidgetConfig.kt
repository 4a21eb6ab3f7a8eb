/*
 * Holds configuration for a single-content hero widget and gives it value semantics: equality,
 * hash code and text form are all built from the two inherited overrides and the related-items
 * config.
 */
package widget.singlecontenthero

import app.content.card.ContentCardConfig
import app.widget.WidgetConfig
import ui.related.RelatedItemNonCardConfig

class SingleContentHeroWidgetConfig(
    override val widgetBackgroundColorOverride: List<Nothing>,
    override val contentCardConfig: ContentCardConfig,
    val relatedContentItemsConfig: RelatedItemNonCardConfig
) : WidgetConfig(widgetBackgroundColorOverride, contentCardConfig) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleContentHeroWidgetConfig) return false

        // Any field added to the class must also be compared here and folded into hashCode, so
        // that equal objects keep hashing alike.
        if (widgetBackgroundColorOverride != other.widgetBackgroundColorOverride) return false
        if (contentCardConfig != other.contentCardConfig) return false
        if (relatedContentItemsConfig != other.relatedContentItemsConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined as (a*31+b)*31+c, so order matters; for example, field hashes 1, 2
        // and 3 give 1026.
        var result = widgetBackgroundColorOverride.hashCode()
        result = 31 * result + contentCardConfig.hashCode()
        result = 31 * result + relatedContentItemsConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleContentHeroWidgetConfig(widgetBackgroundColorOverride=$widgetBackgroundColorOverride, contentCardConfig=$contentCardConfig, relatedContentItemsConfig=$relatedContentItemsConfig)"
    }
}
