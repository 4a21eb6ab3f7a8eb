/*
 * Holds a tab's loading flag, error and widget data, exposes the widgets as its items, and shows
 * an update only once loading has finished with an updated team.
 */
package app.actions

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState

data class MyTeamLatestTabNamScreenState(
    val isLoading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<BaseData>,
    val hasUpdatedTeam: Boolean,
) : ItemSource {
    override fun getItems(): List<BaseData> {
        return widgetDataList
    }

    val shouldShowUpdate: Boolean = !isLoading && hasUpdatedTeam
}
