/*
 * Immutable UI state for the splash screen. As an ItemSource it exposes its widgets list, which is
 * empty by default, as its items.
 */
package app.splash

import app.nam.BaseData
import app.result2.ResultState
import app.navigation7.ItemSource
import kotlin.collections.emptyList

data class SplashNamState(
    val sponsorVisibility: Boolean = false,
    val isLoader: Boolean = false,
    val error: ResultState? = null,
    val widgets: List<BaseData> = emptyList(),
    val isError: Boolean = false,
) : ItemSource {
    override fun getItems(): List<BaseData> = widgets
}
