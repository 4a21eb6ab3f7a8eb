/*
 * View model for the splash screen, built on BaseViewModel with the suspending widget function,
 * dispatcher provider and environment supplier passed to the base. On creation it starts consent
 * initialization and collects the team-mode flow through ActionFlow into SplashNamCollector, both
 * in viewModelScope. It starts in an error state with no widgets; once widgets arrive,
 * buildScreenWithFilters shows them with the loader flag on and calls handleAction(null) three
 * seconds later.
 */
package com.telvidor.splash

import androidx.lifecycle.viewModelScope
import app.actions.ActionFlow
import app.consent.support.ConsentHelper
import app.datastore.usecase.DataStoreActions
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.result2.ResultState
import app.screens.Splash
import base.PropertyParser
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.Environment
import kotlinx.coroutines.flow.Flow
import app.splash.SplashNamCollector
import app.splash.SplashNamState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class SplashNamViewModel(
    widgetAdapter: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    dispatcherProvider: DispatcherProvider,
    pagingAdapter: () -> Environment,
    dataStoreActions: DataStoreActions,
    consentHelper: ConsentHelper,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    namUseCase = widgetAdapter,
    environmentUseCase = pagingAdapter,
) {

    private val screen = Splash.INSTANCE

    init {
        // Consent runs in its own coroutine, so the constructor does not wait for it and the
        // team-mode collection below starts right away.
        viewModelScope.launch {
            consentHelper.initialize()
        }

        dataStoreActions.getTeamMode().run {
            ActionFlow(6, this, SplashNamCollector(this@SplashNamViewModel)).launchIn(viewModelScope)
        }
    }

    override fun initialState(): ItemSource = SplashNamState(
        widgets = emptyList(),
        error = null,
        isLoader = false,
        isError = true,
    )

    override fun getRequest(): PropertyParser = screen

    override fun getFilters(): List<BaseData> {
        return emptyList()
    }

    /**
     * Any item action throws ClassCastException because the splash screen handles none.
     */
    override suspend fun handleScreenAction(action: ItemMarker) {
        throw ClassCastException()
    }

    override fun transformFilter(newFilter: BaseData): BaseData? {
        return newFilter
    }

    override fun buildScreen(result: ResultState?): ItemSource {
        // The cast relies on the state still being the SplashNamState from initialState; copy
        // keeps widgets and flags and replaces only the error.
        val currentState = state as SplashNamState
        return currentState.copy(error = result)
    }

    override fun buildScreenWithFilters(newWidgetList: List<BaseData>, result: ResultState?): ItemSource {
        viewModelScope.launch {
            // Each call schedules another delayed handleAction(null), and the delay only postpones
            // it; earlier scheduled calls are not cancelled.
            delay(3.seconds)
            handleAction(null)
        }

        val currentState = state as SplashNamState
        return currentState.copy(
            widgets = newWidgetList,
            error = result,
            isLoader = true,
            isError = false,
        )
    }
}
