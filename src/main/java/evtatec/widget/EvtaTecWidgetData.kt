/*
 * Holds a widget's content tags, items, config and favourite team; withFavouriteTeam returns a
 * copy with only the two team fields replaced.
 */
package evtatec.widget

internal data class EvtaTecWidgetData(
    val contentTags: List<Int>,
    val contentList: List<ContentListItem>,
    val widgetConfig: EvtaTecWidgetConfig,
    val favouriteTeamId: String,
    val favouriteTeamAbbr: String
) {
    fun withFavouriteTeam(favouriteTeamId: String, favouriteTeamAbbr: String) = this.copy(
        favouriteTeamId = favouriteTeamId,
        favouriteTeamAbbr = favouriteTeamAbbr
    )
}
