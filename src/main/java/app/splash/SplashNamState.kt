package app.splash

import app.tasks3.ItemSummary
import app.result2.ResultState
import app.navigation7.ItemSource
import kotlin.collections.emptyList

/**
 * Splash screen state. All fields default to off, empty or null, so the default instance means
 * nothing is loaded yet.
 */
data class SplashNamState(
    val sponsorVisibility: Boolean = false,
    val isLoading: Boolean = false,
    val error: ResultState? = null,
    val widgetDataList: List<ItemSummary> = emptyList()
) : ItemSource {
    /**
     * Exposes the widget list as the item source's items.
     */
    override fun getItems(): List<ItemSummary> = widgetDataList
}
