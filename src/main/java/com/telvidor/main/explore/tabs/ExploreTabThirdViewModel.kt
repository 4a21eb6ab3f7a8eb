/*
 * Configures the shared BaseViewModel for the third explore tab, with the ExploreTabThree
 * singleton as its request. It passes no filters and returns each filter unchanged. Initial state
 * is a ScreenDetailState with true, a null result and an empty widget list. Built screens copy the
 * current state, turn the first field false, and set the result with either no widgets or the new
 * list.
 */
package com.telvidor.main.explore.tabs

import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.result2.ResultState
import app.screens.ExploreTabThree
import exploretab.ExploreTabThirdAction
import tabscreen.ScreenDetailState
import app.nam.BaseData
import base.PropertyParser
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.Environment
import kotlinx.coroutines.flow.Flow

class ExploreTabThirdViewModel(
    dispatcherProvider: DispatcherProvider,
    screenContentResolver: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    screenStateReducer: () -> Environment
) : BaseViewModel(
    dispatcherProvider,
    screenContentResolver,
    screenStateReducer
) {
    val tab = ExploreTabThree.INSTANCE
    override fun getRequest(): PropertyParser {
        return tab
    }

    override fun initialState(): ItemSource =
        ScreenDetailState(true, null, emptyList())

    override fun getFilters(): List<BaseData> =
        emptyList()

    override suspend fun handleScreenAction(action: ItemMarker) {
        // An action of any other type fails this cast with ClassCastException. Retry asks
        // launchRefresh for a forced refresh.
        when (action as ExploreTabThirdAction) {
            ExploreTabThirdAction.Retry -> {
                launchRefresh(isForceRefresh = true)
            }
        }
    }

    override fun transformFilter(filter: BaseData): BaseData = filter
    /**
     * Any widgets held in state are cleared, and only the new result is kept.
     */
    override fun buildScreen(result: ResultState?): ItemSource =
        (state as ScreenDetailState).copy(false, result, emptyList())

    override fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        result: ResultState?
    ): ItemSource =
        (state as ScreenDetailState).copy(false, result, newWidgetList)
}
