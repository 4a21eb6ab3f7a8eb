package tabscreen

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * A widget tab's screen (the Watch and Explore tabs): whether it is loading, the error of the last
 * load ([screen], null when it loaded), and the loaded widgets.
 */
data class ScreenDetailState(
    val isLoading: Boolean,
    val screen: ResultState?,
    val nestedWidgetFilters: List<BaseData>,
) : ItemSource {
    override fun getItems(): List<BaseData> = nestedWidgetFilters
}
