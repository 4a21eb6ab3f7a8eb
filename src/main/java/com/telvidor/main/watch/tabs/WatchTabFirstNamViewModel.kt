package com.telvidor.main.watch.tabs

import coroutines.DispatcherProvider
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import navigation.ItemSource
import app.refresh.UiState as RefreshState
import app.refresh.RefreshViewModel
import app.result2.ResultState
import tabscreen.FirstTabEvent
import tabscreen.ScreenDetailState
import uk.MultiRoleAdapter
import watchtab.WatchTab

class WatchTabFirstNamViewModel(
    dispatcherProvider: DispatcherProvider,
    namUseCase: MultiRoleAdapter,
    environmentUseCase: MultiRoleAdapter
) : BaseViewModel(dispatcherProvider, namUseCase, environmentUseCase) {

    private val tab = WatchTab.WatchTabFirst

    /**
     * Starts in loading with no screen and no nested filters until buildScreen replaces it.
     */
    override fun initialState(): RefreshState = ScreenDetailState(true, null, emptyList())
    override fun getRequest() = tab
    override fun getFilters(): List<BaseData> = emptyList()

    override suspend fun handleTabAction(action: ItemMarker) {
        // Any tab action that is not a FirstTabEvent throws ClassCastException; every
        // FirstTabEvent triggers a refresh.
        when (action as FirstTabEvent) {
            is FirstTabEvent -> RefreshViewModel.launchRefresh(this, 2)
        }
    }

    override fun transformFilter(filter: BaseData): BaseData {
        return filter
    }

    override fun buildScreen(screen: ResultState): ItemSource {
        // Copies the current state, so it must still be a ScreenDetailState; nested filters are
        // cleared on each plain rebuild.
        return (state as ScreenDetailState).copy(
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
        return (state as ScreenDetailState).copy(
            isLoading = false,
            screen = screen,
            nestedWidgetFilters = newWidgetList
        )
    }

}
