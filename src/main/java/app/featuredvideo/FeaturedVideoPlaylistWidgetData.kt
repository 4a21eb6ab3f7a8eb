/*
 * Carries one playlist's id, content, watch progress, widget config and favourite team as
 * WidgetData.
 */
package app.featuredvideo

import app.ui.team.WidgetData

data class FeaturedVideoPlaylistWidgetData(
    val playlistId: Long,
    val contentList: List<Any?>,
    val videosTimeWatched: List<Any?>,
    val widgetConfig: FeaturedVideoPlaylistWidgetConfig,
    val favouriteTeamId: String,
    val favouriteTeamAbbr: String
) : WidgetData
