/*
 * Fills BaseViewModel's hooks for the matches section: the schedule request with no filters, the
 * screen state built from the loaded widget list, and the handling of screen actions that arrive
 * through onEvent. Every built state is a copy of the current MatchesState with loading ended and
 * the result kept as its error.
 */
package com.telvidor.main.matches.screens

import app.matches2.MatchesProfileClickEvent
import app.matches2.MatchesState
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.navigation7.RefreshEvent
import app.navigation7.RetryEvent
import app.result2.ResultState
import app.screens.MatchesSchedule
import auth3.SsoLoginLauncher
import base.PropertyParser
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.Environment
import kotlinx.coroutines.flow.Flow

/**
 * The matches section: loads the widgets of its first tab, the schedule; its refresh and retry
 * reload them, forced; the profile button opens the account of a signed-in user, else sign-in.
 */
class MatchesViewModel(
    dispatcherProvider: DispatcherProvider,
    namUseCase: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    environmentUseCase: () -> Environment,
    private val signIn: SsoLoginLauncher,
    private val account: SsoLoginLauncher,
) : BaseViewModel(dispatcherProvider, namUseCase, environmentUseCase) {

    override fun initialState(): ItemSource = MatchesState(true, null, emptyList())

    override fun getRequest(): PropertyParser = MatchesSchedule.INSTANCE

    override fun getFilters(): List<BaseData> = emptyList()

    /**
     * A user with accounts goes to the account launcher and anyone else to the sign-in one, each
     * given the event's context.
     */
    override suspend fun handleScreenAction(action: ItemMarker) {
        when (action) {
            is MatchesProfileClickEvent ->
                if (account.hasAccounts()) account.launch(action.context) else signIn.launch(action.context)
            // The three refresh forms all end in one forced refresh, and any other action is
            // ignored.
            RefreshEvent, RetryEvent, app.matches2.RefreshRequested.INSTANCE -> launchRefresh(isForceRefresh = true)
            else -> {}
        }
    }

    override fun transformFilter(filter: BaseData): BaseData = filter

    /**
     * buildScreen clears the widgets and buildScreenWithFilters replaces them; both cast the state
     * to the MatchesState that initialState makes.
     */
    override fun buildScreen(result: ResultState?): ItemSource =
        (state as MatchesState).copy(isLoading = false, error = result, widgetDataList = emptyList())

    override fun buildScreenWithFilters(newWidgetList: List<BaseData>, result: ResultState?): ItemSource =
        (state as MatchesState).copy(isLoading = false, error = result, widgetDataList = newWidgetList)

    /** The callbacks' name for sending an event. */
    fun onEvent(event: ItemMarker) = setAction(event)
}
