package com.telvidor.main.explore.tabs

import app.navigation7.BaseViewModel
import app.result2.ResultState
import app.explore.ExploreTabFirstState
import exploretab.ExploreTabAction
import screens.ExploreTab
import uk.MultiRoleAdapter
import app.nam.BaseData
import content.BData
import content.BFilter
import dispatchers.DispatcherProvider

/**
 * Loads widget content for the first explore tab; it applies no filters and passes data through
 * unchanged.
 */
class ExploreTabFirstNamViewModel(
    dispatcherProvider: DispatcherProvider,
    screenContentResolver: MultiRoleAdapter,
    screenStateReducer: MultiRoleAdapter
) : BaseViewModel<ExploreTab, BaseData<BData, BFilter>, ExploreTabAction, BData, BFilter>(
    dispatcherProvider,
    screenContentResolver,
    screenStateReducer
) {
    val tab = ExploreTab.ExploreTabFirst
    override fun getRequest(): ExploreTab {
        return tab
    }

    /**
     * Starts with the loader showing, no result yet and an empty widget list.
     */
    override fun initialState(): ExploreTabFirstState =
        ExploreTabFirstState(true, null, emptyList())

    override fun getFilters(): List<BFilter> =
        emptyList()

    override suspend fun handleAction2(action: ExploreTabAction) {
        when (action) {
            is ExploreTabAction.Retry -> {
                // Retry reloads from scratch rather than appending to the current content.
                launchRefresh(reset = true)
            }
        }
    }

    override fun transformFilter(data: BaseData<BData, BFilter>): BaseData<BData, BFilter> = data
    /**
     * Without filters the widget list is empty; the loader is hidden once any result arrives.
     */
    override fun buildScreen(result: ResultState<List<BData>>) =
        (getState() as ExploreTabFirstState).copy(false, result, emptyList())

    override fun buildScreenWithFilters(
        newWidgetList: List<BData>,
        result: ResultState<List<BData>>
    ): ExploreTabFirstState =
        (getState() as ExploreTabFirstState).copy(false, result, newWidgetList)
}
