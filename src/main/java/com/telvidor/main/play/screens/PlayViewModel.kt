package com.telvidor.main.play.screens

import auth3.SsoLoginLauncher

import app.nam.BaseData

import navigation.ActionNavigator

import play.PlayEvent

import app.navigation6.PlayState

import providers.DispatcherProvider

import session.coroutines.UrlProvider

import app.result2.ResultState

import tabs.BottomTab

import app.navigation7.BaseViewModel

import widgets.ItemControl

class PlayViewModel(
    bottomBarBubbles: ActionNavigator,
    dispatcherProvider: DispatcherProvider,
    remoteConfig: ActionNavigator,
    private val router: SsoLoginLauncher,
    private val media: SsoLoginLauncher,
    private val tabsApp: SsoLoginLauncher,
    environment: UrlProvider
) : BaseViewModel<PlayState, PlayEvent>(
    dispatcherProvider,
    bottomBarBubbles,
    remoteConfig
) {

    override val tab: BottomTab = BottomTab.Play

    override fun initialState(): PlayState {
        return PlayState(isLoading = true, playItemGroup = null, filterGroups = emptyList())
    }

    /**
     * No widgets come before the first load.
     */
    override fun initialWidgets(): List<ItemControl> = emptyList()

    override suspend fun handleScreenAction(action: PlayEvent) {
        when (action) {
            is PlayEvent.TabEvent -> if (tabsApp.hasAccounts()) {
                media.launch(action.context)
            } else {
                router.launch(action.context)
            }

            PlayEvent.TabSelectEvent -> launchRefresh()
            PlayEvent.BackClick -> emit(Back)
        }
    }

    override fun transformFilter(filter: BaseData): BaseData = filter

    /**
     * A plain result clears filterGroups; only preserveFilters keeps the widget list.
     */
    override fun transformState(result: ResultState): PlayState {
        val previousState = currentState
        return previousState.copy(isLoading = false, playItemGroup = result, filterGroups = emptyList())
    }

    /**
     * Keeps the new widget list as filter groups with the result and ends loading.
     */
    override fun preserveFilters(
        newWidgetList: List<ItemControl>,
        result: ResultState
    ): PlayState {
        val previousState = currentState
        return previousState.copy(
            isLoading = false, playItemGroup = result,
            filterGroups = newWidgetList
        )
    }
}
