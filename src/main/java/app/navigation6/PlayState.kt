package app.navigation6

import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * Same shape as MatchesState but holds PlayUiItem entries.
 */
data class PlayState(
    val isLoading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<PlayUiItem>
)
    : ItemSource {

    override fun getItems(): List<PlayUiItem> = widgetDataList

}
