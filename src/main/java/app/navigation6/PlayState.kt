package app.navigation6

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * The Play screen's state: whether it is loading, the result of the last load ([playItemGroup],
 * null when it loaded), and the loaded widgets ([filterGroups]).
 */
data class PlayState(
    val isLoading: Boolean,
    val playItemGroup: ResultState?,
    val filterGroups: List<BaseData>
)
    : ItemSource {

    override fun getItems(): List<BaseData> = filterGroups

}
