package com.telvidor.main.watch.tabs

import coroutines.DispatcherProvider
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import navigation.ItemSource
import app.refresh.UiState as RefreshState
import app.refresh.RefreshViewModel
import app.result2.ResultState
import tabscreen.ScreenDetailEffect
import tabscreen.SecondTabEvent
import uk.MultiRoleAdapter
import watchtab.WatchTab

class WatchTabSecondViewModel(
    dispatcherProvider: DispatcherProvider,
    namUseCase: MultiRoleAdapter,
    environmentUseCase: MultiRoleAdapter
) : BaseViewModel(dispatcherProvider, namUseCase, environmentUseCase) {

    private val tab = WatchTab.WatchTabSecond

    /**
     * Starts in loading with no screen and no nested filters until buildScreen replaces it.
     */
    override fun initialState(): RefreshState = ScreenDetailEffect(true, null, emptyList())
    override fun getRequest() = tab
    override fun getFilters(): List<BaseData> = emptyList()

    override suspend fun handleTabAction(action: ItemMarker) {
        // Any tab action that is not a SecondTabEvent throws ClassCastException before the
        // refresh.
        when (action as SecondTabEvent) {
            SecondTabEvent -> RefreshViewModel.launchRefresh(this, 2)
        }
    }

    override fun transformFilter(filter: BaseData): BaseData {
        return filter
    }

    override fun buildScreen(screen: ResultState): ItemSource {
        // Copies the current state, so it must still be a ScreenDetailEffect; nested filters are
        // cleared on each plain rebuild.
        return (state as ScreenDetailEffect).copy(
            isLoading = false,
            screen = screen,
            nestedWidgetFilters = emptyList()
        )
    }

    override fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        screen: ResultState
    ): ItemSource {
        // Replaces, rather than merges, the nested filters with newWidgetList.
        return (state as ScreenDetailEffect).copy(
            isLoading = false,
            screen = screen,
            nestedWidgetFilters = newWidgetList
        )
    }

}
