/*
 * Drives the login screen: screen actions arrive in handleScreenAction, which either opens the
 * start screen or starts sign-in through launchLogin. Sign-in uses the native launcher when
 * sessionChecker reports accounts, and the browser launcher otherwise. In the browser case it also
 * watches the authenticator's session state, so a successful sign-in opens the start screen. Each
 * screen state is copied from the current LoginState with its first value false, carrying the base
 * class's result state and widget list.
 */
package com.telvidor.main.login.screen

import app.screens.OnboardingGetStarted
import base.PropertyParser
import config.Environment
import kotlinx.coroutines.flow.Flow
import android.content.Context
import androidx.lifecycle.AnalyticsTrackers
import androidx.lifecycle.viewModelScope
import auth.B2cAuthenticator
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import loginnam.LoginAction
import app.login2.LoginRoute
import loginnam.LoginStart
import loginnam.dispatchEvent
import app.login2.LoginState
import app.login2.RegisterRoute
import com.pl.library.sso.core.concurrency.DispatcherProvider
import app.result2.ResultState
import app.navigation7.BaseViewModel
import app.navigation7.ItemMarker
import app.navigation7.ItemSource
import auth3.SsoLoginLauncher
import app.nam.BaseData

internal class LoginNamViewModel @Inject constructor(
    adapter: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    dispatcherProvider: DispatcherProvider,
    fallbackAdapter: () -> Environment,
    private val browserLauncher: SsoLoginLauncher,
    private val nativeLauncher: SsoLoginLauncher,
    val tracker: SsoLoginLauncher,
    private val configSource: SsoLoginLauncher,
    private val sessionChecker: SsoLoginLauncher,
    analyticsTrackers: AnalyticsTrackers
) : BaseViewModel(dispatcherProvider, adapter, fallbackAdapter) {

    val initialScreen = OnboardingGetStarted.INSTANCE

    /**
     * Holds the collector started by launchLogin so a later call can cancel it; it stays null
     * until the first browser sign-in.
     */
    private var sessionJob: Job? = null

    override fun initialState(): ItemSource = LoginState(false, null, emptyList())

    override fun getRequest(): PropertyParser = initialScreen

    override fun getFilters(): List<BaseData> = emptyList()

    override suspend fun handleScreenAction(action : ItemMarker) {
        // The cast throws ClassCastException for any action that is not a LoginAction; LoginRoute
        // and RegisterRoute both lead to the same launchLogin flow.
        when (val loginAction = action as LoginAction) {
            LoginStart -> {
                dispatchEvent { it.openStart() }
            }
            is LoginRoute -> {
                launchLogin(loginAction.context)
            }
            is RegisterRoute -> {
                launchLogin(loginAction.context)
            }
        }
    }

    override fun transformFilter(filter : BaseData): BaseData {
        return filter
    }

    override fun buildScreen(resultState: ResultState?): ItemSource {
        // Copying the current state requires state to be a LoginState, as initialState supplies;
        // the widget list is cleared here, while buildScreenWithFilters keeps the new list.
        return (state as LoginState).copy(
            false, error = resultState, widgetDataList = emptyList(),
        )
    }

    override fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        resultState: ResultState?
    ): ItemSource {

        return (state as LoginState).copy(
            false, error = resultState, widgetDataList = newWidgetList
        )
    }

    fun launchLogin(context: Context) {
        // With accounts present the native flow runs and no session watch is started.
        if (sessionChecker.hasAccounts()) {
            nativeLauncher.launch(context)
        } else {
            browserLauncher.launch(context)
            // The cast requires the config source's repository to be a B2cAuthenticator; otherwise
            // a ClassCastException ends the call after the browser was already launched.
            val rep = configSource.repository as B2cAuthenticator
            // Each call replaces the previous collector in viewModelScope, and every true emission
            // opens the start screen.
            sessionJob?.cancel()
            sessionJob = rep.authStore.sessionState
                .map { signedIn -> if (signedIn) dispatchEvent { it.openStart() } }
                .launchIn(viewModelScope)
        }
    }
}
