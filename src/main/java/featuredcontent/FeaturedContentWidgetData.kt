/*
 * Bundles one content item, its reference, widget configuration and favourite team id and
 * abbreviation into a WidgetData value.
 */
package featuredcontent

import app.ui.team.WidgetData
import app.content5.ContentItem as Content

data class FeaturedContentWidgetData(
    val contentRef: String,
    val content: Content,
    val widgetConfig: FeaturedContentWidgetConfig,
    val favouriteTeamId: String,
    val favouriteTeamAbbr: String,
) : WidgetData
