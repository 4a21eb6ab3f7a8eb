/*
 * Play tab screen built on BaseViewModel. It supplies Play as the request, no filters and an
 * identity filter transform, and builds PlayState from the loaded result with or without a widget
 * list. A tab event opens one of two login launchers depending on whether tabsApp has accounts.
 * Tab selection refreshes, and back navigates.
 */
package com.telvidor.main.play.screens

import auth3.SsoLoginLauncher

import app.nam.BaseData

import play.PlayEvent

import app.navigation6.PlayState

import com.pl.library.sso.core.concurrency.DispatcherProvider

import app.navigation7.ItemMarker

import app.screens.Play

import base.PropertyParser

import config.Environment

import kotlinx.coroutines.flow.Flow

import session.coroutines.UrlProvider

import app.result2.ResultState

import app.navigation7.BaseViewModel

class PlayViewModel(
    bottomBarBubbles: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    dispatcherProvider: DispatcherProvider,
    remoteConfig: () -> Environment,
    private val router: SsoLoginLauncher,
    private val media: SsoLoginLauncher,
    private val tabsApp: SsoLoginLauncher,
    environment: UrlProvider
) : BaseViewModel(
    dispatcherProvider,
    bottomBarBubbles,
    remoteConfig
) {

    override fun getRequest(): PropertyParser = Play.INSTANCE

    override fun initialState(): PlayState {
        return PlayState(isLoading = true, playItemGroup = null, filterGroups = emptyList())
    }

    override fun getFilters(): List<BaseData> = emptyList()

    override suspend fun handleScreenAction(action: ItemMarker) {
        // The cast assumes every action is a PlayEvent; any other ItemMarker throws
        // ClassCastException.
        when (val event = action as PlayEvent) {
            is PlayEvent.TabEvent -> if (tabsApp.hasAccounts()) {
                media.launch(event.context)
            } else {
                router.launch(event.context)
            }

            PlayEvent.TabSelectEvent -> launchRefresh()
            PlayEvent.BackClick -> emit(Back)
        }
    }

    override fun transformFilter(filter: BaseData): BaseData = filter

    /**
     * A plain result clears filterGroups; only buildScreenWithFilters keeps the widget list.
     */
    override fun buildScreen(result: ResultState?): PlayState {
        // Cast holds as long as state starts as a PlayState from initialState and only the two
        // builders here replace it.
        val previousState = state as PlayState
        return previousState.copy(isLoading = false, playItemGroup = result, filterGroups = emptyList())
    }

    override fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        result: ResultState?
    ): PlayState {
        val previousState = state as PlayState
        // Both builders clear isLoading and keep every other previous field through copy.
        return previousState.copy(
            isLoading = false, playItemGroup = result,
            filterGroups = newWidgetList
        )
    }
}
