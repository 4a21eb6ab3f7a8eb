/*
 * Checks that the matches view model starts loading with no error and no widgets. It then checks
 * that its Start event fetches the matches_schedule screen through the injected loader and ends
 * loading, and that the retry callback makes a second fetch. Both fetches are forced. The loader
 * records each route and force flag in a list guarded by synchronized, because it may run off the
 * main thread, and it returns no widgets.
 */
package com.telvidor.main.matches.screens

import android.os.Looper
import app.matches2.MatchesEventLambda
import app.matches2.MatchesState
import app.nam.BaseData
import app.navigation7.Start
import auth.B2cAuthenticator
import auth3.SsoLoginLauncher
import com.telvidor.main.app.PulseliveApplication
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The matches section loads the schedule's widgets; its retry callback loads them again, forced. */
@RunWith(RobolectricTestRunner::class)
class MatchesViewModelTest {

    /**
     * Drains any work still posted to the main looper so it does not run into the next test.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSectionLoadsTheScheduleAndItsRetryForcesAReload() {
        val component = (RuntimeEnvironment.getApplication() as PulseliveApplication).component
        // The cast throws if the app graph's SSO repository is not a B2cAuthenticator; one
        // launcher fills both login parameters below.
        val launcher = SsoLoginLauncher(component.ssoUserRepository() as B2cAuthenticator, 0)
        val asked = mutableListOf<Pair<String, Boolean>>()
        // Arguments in order: dispatchers, the recording loader, an environment provider fixed to
        // Staging, and the launcher twice.
        val viewModel = MatchesViewModel(DefaultDispatcherProvider(), { screen, _, force ->
            synchronized(asked) { asked += screen.route to force }
            flowOf(emptyList<BaseData>())
        }, { Environment.Staging }, launcher, launcher)
        assertEquals(MatchesState(true, null, emptyList()), viewModel.state)

        // Polls at most 200 times, 10 ms apart, and returns as soon as until holds; it never fails
        // by itself, so a timeout shows up in the next assertion.
        fun send(callback: () -> Unit, until: () -> Boolean) {
            // Actions within 300 ms of the last handled one are dropped.
            Thread.sleep(310)
            callback()
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(10)
            }
        }

        send({ viewModel.onEvent(Start) }) { !(viewModel.state as MatchesState).isLoading }
        assertEquals(MatchesState(false, null, emptyList()), viewModel.state)

        // Waits until a second fetch has been recorded, not just until loading ends.
        send({ MatchesEventLambda(viewModel, 1).invoke() }) { synchronized(asked) { asked.size > 1 } }
        // The first entry comes from Start and the second from the retry.
        assertEquals(listOf("matches_schedule" to true, "matches_schedule" to true), synchronized(asked) { asked.toList() })
    }
}
