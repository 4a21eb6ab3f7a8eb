/*
 * Widget data that pairs a content item and its reference with hero config and favourite-team
 * details.
 */
package app.widget.multicontent

import app.ui.team.WidgetData
import app.content5.ContentItem

data class MultiContentHeroWidgetData(
    val contentRef: String,
    val content: ContentItem,
    val widgetConfig: MultiContentHeroWidgetConfig,
    val favouriteTeamId: String,
    val favouriteTeamAbbr: String,
) : WidgetData
