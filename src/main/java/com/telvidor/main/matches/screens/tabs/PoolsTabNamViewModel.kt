package com.telvidor.main.matches.screens.tabs

import androidx.lifecycle.SavedStateHandle
import app.compose.PoolsTabNamScreenState
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.matches.tab.MatchesTab
import app.result2.ResultState
import app.screens.MatchesKnockouts
import app.screens.MatchesPools
import base.PropertyParser
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.Environment
import kotlinx.coroutines.flow.Flow

/**
 * The Pools and Knockouts tabs of the matches section: loads the widgets of the screen of its
 * route's tab (the route's selectedTabIndex in [savedStateHandle]: the knockouts screen for
 * KnockoutsRoute's, else the pools screen); its retry and refresh callbacks (PoolsTabRefresh)
 * reload them, forced.
 */
class PoolsTabNamViewModel(
    dispatcherProvider: DispatcherProvider,
    namUseCase: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    environmentUseCase: () -> Environment,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dispatcherProvider, namUseCase, environmentUseCase) {

    override fun initialState(): ItemSource = PoolsTabNamScreenState(true, null, emptyList())

    override fun getRequest(): PropertyParser =
        if (savedStateHandle.get<Int>("selectedTabIndex") == MatchesTab.Knockouts.ordinal) MatchesKnockouts.INSTANCE else MatchesPools.INSTANCE

    override fun getFilters(): List<BaseData> = emptyList()

    /** The tab's own actions are its retry and refresh, both a forced reload. */
    override suspend fun handleScreenAction(action: ItemMarker) {
        launchRefresh(isForceRefresh = true)
    }

    override fun transformFilter(filter: BaseData): BaseData = filter

    override fun buildScreen(result: ResultState?): ItemSource =
        (state as PoolsTabNamScreenState).copy(isLoading = false, error = result, widgetDataList = emptyList())

    override fun buildScreenWithFilters(newWidgetList: List<BaseData>, result: ResultState?): ItemSource =
        (state as PoolsTabNamScreenState).copy(isLoading = false, error = result, widgetDataList = newWidgetList)

    /** The callbacks' name for sending an action. */
    fun onAction(action: ItemMarker) = setAction(action)
}
