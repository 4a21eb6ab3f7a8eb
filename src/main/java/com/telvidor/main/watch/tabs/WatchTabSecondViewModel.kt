/*
 * Backs the second watch tab. It gives BaseViewModel the fixed WatchTabTwo request and no filters,
 * leaves filters unchanged, and builds a ScreenDetailState with loading turned off from each
 * result. A SecondTabEvent forces a refresh.
 */
package com.telvidor.main.watch.tabs

import com.pl.library.sso.core.concurrency.DispatcherProvider
import app.screens.WatchTabTwo
import base.PropertyParser
import config.Environment
import kotlinx.coroutines.flow.Flow
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.result2.ResultState
import tabscreen.ScreenDetailState
import tabscreen.SecondTabEvent

class WatchTabSecondViewModel(
    dispatcherProvider: DispatcherProvider,
    namUseCase: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    environmentUseCase: () -> Environment
) : BaseViewModel(dispatcherProvider, namUseCase, environmentUseCase) {

    private val tab = WatchTabTwo.INSTANCE

    /**
     * The initial state shows loading, with no screen and an empty nested filter list.
     */
    override fun initialState(): ItemSource = ScreenDetailState(true, null, emptyList())
    override fun getRequest(): PropertyParser = tab
    override fun getFilters(): List<BaseData> = emptyList()

    override suspend fun handleScreenAction(action: ItemMarker) {
        // An action that is not a SecondTabEvent fails the cast with a ClassCastException.
        when (action as SecondTabEvent) {
            SecondTabEvent -> launchRefresh(isForceRefresh = true)
        }
    }

    /**
     * Each filter passes through unchanged.
     */
    override fun transformFilter(filter: BaseData): BaseData {
        return filter
    }

    /**
     * Loading is turned off, the result becomes the screen, and any earlier nested filters are
     * dropped; the other fields come from the current state.
     */
    override fun buildScreen(result: ResultState?): ItemSource {
        return (state as ScreenDetailState).copy(
            isLoading = false,
            screen = result,
            nestedWidgetFilters = emptyList()
        )
    }

    /**
     * Like buildScreen, but the nested filters are replaced with newWidgetList instead of being
     * emptied.
     */
    override fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        result: ResultState?
    ): ItemSource {
        return (state as ScreenDetailState).copy(
            isLoading = false,
            screen = result,
            nestedWidgetFilters = newWidgetList
        )
    }

}
