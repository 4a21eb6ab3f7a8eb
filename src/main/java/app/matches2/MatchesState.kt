package app.matches2

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * Loading flag, optional error and the list exposed through getItems (the screen's widgets, as
 * in the Play screen's state).
 */
data class MatchesState(
    val isLoading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<BaseData>
    )
    : ItemSource {

    override fun getItems(): List<BaseData> = widgetDataList

}
