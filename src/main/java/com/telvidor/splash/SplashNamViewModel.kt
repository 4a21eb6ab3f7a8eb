package com.telvidor.splash

import androidx.lifecycle.viewModelScope
import app.actions.ActionFlow
import app.consent.support.ConsentHelper
import app.datastore.usecase.DataStoreActions
import app.nam.BaseData
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import app.refresh.ScreenState
import app.result2.ResultState
import app.screens.ScreenType
import app.splash.SplashNamCollector
import app.splash.SplashNamState
import uk.MultiRoleAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import session.coroutines.DispatcherProvider
import kotlin.time.Duration.Companion.seconds

class SplashNamViewModel(
    widgetAdapter: MultiRoleAdapter,
    dispatcherProvider: DispatcherProvider,
    pagingAdapter: MultiRoleAdapter,
    dataStoreActions: DataStoreActions,
    consentHelper: ConsentHelper,
) : BaseViewModel(
    dispatcher =dispatcherProvider,
    primaryAdapter = widgetAdapter,
    secondaryAdapter =pagingAdapter,
) {

    private val screen = ScreenType.Splash

    /**
     * Consent setup runs in its own coroutine, so it does not block collection of the team mode
     * flow started next.
     */
    init {
        viewModelScope.launch {
            consentHelper.initialize()
        }

        dataStoreActions.getTeamMode().run {
            ActionFlow(6, this, SplashNamCollector(this@SplashNamViewModel)).launchIn(viewModelScope)
        }
    }

    /**
     * The splash begins with isError true and no loader; buildScreenWithFilters flips both once
     * widgets arrive.
     */
    override fun createInitialState(): ScreenState = SplashNamState(
        widgets = emptyList(),
        error = null,
        isLoader = false,
        isError = true,
    )

    override fun getRequest(): ScreenType = screen

    override fun getFilters(): List<Any> {
        return emptyList()
    }

    /**
     * Only a null action is accepted; any real action throws ClassCastException because the splash
     * screen handles no item actions.
     */
    override suspend fun handleAction(action: ItemMarker?) {
        if (action != null) {
            throw ClassCastException()
        }
    }

    override fun transformFilter(newFilter: BaseData?): BaseData? {
        return newFilter
    }

    /**
     * Only the error is replaced; widgets and flags keep their current values.
     */
    override fun buildScreen(result: ResultState?): ItemSource {
        val currentState = getCurrentState() as SplashNamState
        return currentState.copy(error = result)
    }

    override fun buildScreenWithFilters(newWidgetList: List<Any>, result: ResultState?): ItemSource {
        // Each call starts a new three second delay in viewModelScope, so repeated calls schedule
        // repeated null actions, and clearing the view model cancels them.
        viewModelScope.launch {
            delay(3.seconds)
            handleAction(null)
        }

        val currentState = getCurrentState() as SplashNamState
        return currentState.copy(
            widgets = newWidgetList,
            error = result,
            isLoader = true,
            isError = false,
        )
    }
}
