/*
 * Holds a content item, its reference, the hero widget config and the favourite team's id and
 * abbreviation as widget data, with equality, hashing and text form covering all five fields.
 */
package widget.singlecontenthero

import app.ui.team.WidgetData
import app.content5.ContentItem

class SingleContentHeroWidgetData(
    val contentRef: String,
    val content: ContentItem,
    val widgetConfig: SingleContentHeroWidgetConfig,
    val favouriteTeamId: String,
    val favouriteTeamAbbr: String
) : WidgetData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleContentHeroWidgetData) return false

        // Fields are compared in declaration order and the first mismatch returns false; the
        // widgetConfig check relies on SingleContentHeroWidgetConfig's own equals.
        if (contentRef != other.contentRef) return false
        if (content != other.content) return false
        if (widgetConfig != other.widgetConfig) return false
        if (favouriteTeamId != other.favouriteTeamId) return false
        if (favouriteTeamAbbr != other.favouriteTeamAbbr) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, combined with the 31 multiplier in declaration
        // order, so equal objects produce equal hashes.
        var result = contentRef.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + widgetConfig.hashCode()
        result = 31 * result + favouriteTeamId.hashCode()
        result = 31 * result + favouriteTeamAbbr.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleContentHeroWidgetData(contentRef=$contentRef, content=$content, widgetConfig=$widgetConfig, favouriteTeamId=$favouriteTeamId, favouriteTeamAbbr=$favouriteTeamAbbr)"
    }
}
