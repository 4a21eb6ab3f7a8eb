package app.matches2

import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * Loading flag, optional error and the list exposed through getItems.
 */
data class MatchesState(
    val isLoading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<MatchCompositeData>
    )
    : ItemSource {

    override fun getItems(): List<MatchCompositeData> = widgetDataList

}
