/*
 * Builds the sign-in view model by hand: a loader that always emits an empty list, the staging
 * environment, five SsoLoginLauncher instances on one recording authenticator, and the application
 * component's analytics. recordSignIns yields a pair whose first element is the authenticator and
 * whose second is the list of sign-in requests made through it. Tests then send actions and read
 * either the first event or the recorded requests.
 */
package com.telvidor.main.login.screen

import android.os.Looper
import app.login2.LoginRoute
import app.nam.BaseData
import app.navigation7.ItemMarker
import auth.recordSignIns
import auth3.SsoLoginLauncher
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.Prompt
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.main.MainActivity
import config.Environment
import dispatchers.DefaultDispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import loginnam.LoginNavigator
import loginnam.LoginStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.sendAndRead

/**
 * The sign-in start screen's view model on the app's B2C authenticator: going on opens the app's
 * start; the sign-in button signs a new user in with a fresh prompt, and a known account through
 * the account's own flow.
 */
@RunWith(RobolectricTestRunner::class)
class LoginNamViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    /**
     * The Robolectric application is cast to PulseliveApplication for its component.
     */
    private val application = RuntimeEnvironment.getApplication() as PulseliveApplication
    /**
     * Called at field initialisation, so each test starts with an empty record.
     */
    private val signIns = recordSignIns(application)
    private val authenticator = signIns.first

    /**
     * All launchers share the one authenticator, so a sign-in through any of them lands in the
     * same record.
     */
    private val viewModel = LoginNamViewModel(
        { _, _, _ -> flowOf(emptyList<BaseData>()) }, DefaultDispatcherProvider(), { Environment.Staging },
        SsoLoginLauncher(authenticator, 0), SsoLoginLauncher(authenticator, 1), SsoLoginLauncher(authenticator, 0),
        SsoLoginLauncher(authenticator, 0), SsoLoginLauncher(authenticator, 0), application.component.analyticsProvider(),
    )

    private fun <T> send(action: ItemMarker, read: suspend () -> T): T = sendAndRead({ viewModel.setAction(action) }, read)

    /**
     * Drains the main looper after each test.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun goingOnOpensTheStart() {
        @Suppress("UNCHECKED_CAST")
        val event = send(LoginStart) { viewModel.events.first() } as (LoginNavigator) -> Unit
        var opened = 0
        // Counting calls shows the event opens the start exactly once.
        event(LoginNavigator { opened++ })
        assertEquals(1, opened)
    }

    @Test
    fun aNewUserSignsInWithAPromptAndAKnownAccountThroughItsOwnFlow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no account known yet, the sign-in uses Prompt.LOGIN.
        send(LoginRoute(activity)) { }
        assertEquals(Prompt.LOGIN, signIns.second.single().prompt)
        assertEquals(activity, signIns.second.single().activity)

        // A dynamic proxy implements IAccount with every method returning null. Putting it in the
        // authenticator's scope gives the next sign-in a known account.
        authenticator.scope = listOf(
            Proxy.newProxyInstance(IAccount::class.java.classLoader, arrayOf(IAccount::class.java)) { _, _, _ -> null } as IAccount,
        )
        send(LoginRoute(activity)) { }
        // Both requests are recorded in order: LOGIN from the first sign-in, then WHEN_REQUIRED
        // for the known account.
        assertEquals(listOf(Prompt.LOGIN, Prompt.WHEN_REQUIRED), signIns.second.map { it.prompt })
    }
}
