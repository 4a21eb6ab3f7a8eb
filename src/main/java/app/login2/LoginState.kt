package app.login2

import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.ResultState

/**
 * The sign-in start screen's state: whether it is loading, the error of the last load (null when
 * it loaded) and the screen's widgets.
 */
data class LoginState(
    val loading: Boolean,
    val error: ResultState?,
    val widgetDataList: List<BaseData>,
) : ItemSource {
    override fun getItems(): List<BaseData> = widgetDataList
}
