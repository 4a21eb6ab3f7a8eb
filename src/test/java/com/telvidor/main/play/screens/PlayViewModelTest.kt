/*
 * Builds PlayViewModel directly and checks that it starts loading with no widgets, then that a
 * Start action loads the screen's widgets and ends loading. The loader lambda records each
 * requested route and returns one fixed widget. After the 300 ms throttle wait, the test idles the
 * main looper up to 200 times, 10 ms apart, until loading ends. It then compares the state and the
 * recorded routes.
 */
package com.telvidor.main.play.screens

import android.os.Looper
import app.nam.BaseData
import app.nam.InitialState
import app.nam.NamWidgetEntity
import app.ui.team.WidgetData
import app.navigation6.PlayState
import app.navigation7.ItemMarker
import app.navigation7.Start
import auth3.SsoLoginLauncher
import auth.B2cAuthenticator
import com.telvidor.main.app.PulseliveApplication
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Play screen: its start loads the screen's widgets into the state's filter groups. */
@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {

    /**
     * A minimal BaseData; as a data class it compares by value, so the state can be checked
     * against the same widget.
     */
    private data class Widget(
        override val coreData: NamWidgetEntity,
        override val data: WidgetData = InitialState,
    ) : BaseData() {
        /**
         * Returns a copy that differs only in data and leaves the original unchanged.
         */
        override fun withData(data: WidgetData): BaseData = copy(data = data)
    }

    @Test
    fun theStartLoadsThePlayWidgetsIntoTheState() {
        val component = (RuntimeEnvironment.getApplication() as PulseliveApplication).component
        // The cast throws if the graph's SSO repository is not a B2cAuthenticator; one launcher
        // fills all three login parameters.
        val launcher = SsoLoginLauncher(component.ssoUserRepository() as B2cAuthenticator, 0)
        val widget = Widget(NamWidgetEntity("Games", "games", emptyMap()))
        val asked = mutableListOf<String>()
        // Arguments in order: the loader, dispatchers, an environment provider fixed to Staging,
        // the launcher three times, and the graph's URL provider.
        val viewModel = PlayViewModel({ screen, _, _ ->
            synchronized(asked) { asked += screen.route }
            flowOf(listOf<BaseData>(widget))
        }, DefaultDispatcherProvider(), { Environment.Staging }, launcher, launcher, launcher, component.urlProvider())
        assertEquals(PlayState(true, null, emptyList()), viewModel.state)

        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        viewModel.setAction(Start as ItemMarker)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!(viewModel.state as PlayState).isLoading) break
            Thread.sleep(10)
        }
        // The state holds the loader's one widget as returned, with loading off and no error.
        assertEquals(PlayState(false, null, listOf(widget)), viewModel.state)
        // Exactly one fetch, for the play route.
        assertEquals(listOf("play"), synchronized(asked) { asked.toList() })
    }
}
