/*
 * Drives PlayViewModel with a stub widget loader that records each call's force flag and answers
 * with one widget. The test then checks that the callback built by PlayEventLambda with 1 triggers
 * a second, forced load. Start must be handled first so the screen has loaded once. Each sleep
 * keeps the next action outside the view model's drop window, and waitFor pumps the main looper
 * until the recorded count grows. The @After idle drains posted main-thread work so it does not
 * reach later tests.
 */
package app.navigation6

import android.os.Looper
import app.nam.BaseData
import app.nam.InitialState
import app.nam.NamWidgetEntity
import app.navigation7.ItemMarker
import app.navigation7.Start
import app.ui.team.WidgetData
import auth.B2cAuthenticator
import auth3.SsoLoginLauncher
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.play.screens.PlayViewModel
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

/** The Play screen's retry callback: the error screen's retry reloads the widgets, forced. */
@RunWith(RobolectricTestRunner::class)
class PlayEventLambdaTest {

    /**
     * Smallest BaseData the stub loader can return; withData is answered with a copy that replaces
     * only data and keeps the entity.
     */
    private data class Widget(
        override val coreData: NamWidgetEntity,
        override val data: WidgetData = InitialState,
    ) : BaseData() {
        override fun withData(data: WidgetData): BaseData = copy(data = data)
    }

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRetryReloadsThePlayWidgetsForced() {
        val component = (RuntimeEnvironment.getApplication() as PulseliveApplication).component
        // One launcher fills three constructor slots. Building it casts the component's
        // ssoUserRepository to B2cAuthenticator, so the cast throws if the graph binds another
        // type.
        val launcher = SsoLoginLauncher(component.ssoUserRepository() as B2cAuthenticator, 0)
        val forced = mutableListOf<Boolean>()
        // The loader can run on a dispatcher thread, so every write to and read of forced locks on
        // the list itself.
        val viewModel = PlayViewModel({ _, _, force ->
            synchronized(forced) { forced += force }
            flowOf(listOf<BaseData>(Widget(NamWidgetEntity("Games", "games", emptyMap()))))
        }, DefaultDispatcherProvider(), { Environment.Staging }, launcher, launcher, launcher, component.urlProvider())

        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        viewModel.setAction(Start as ItemMarker)
        // waitFor gives up without failing, so a load that never happens shows up as the final
        // assertion failing.
        waitFor { synchronized(forced) { forced.size } == 1 }
        Thread.sleep(310)
        PlayEventLambda(viewModel, 1).invoke()
        waitFor { synchronized(forced) { forced.size } == 2 }

        // A second load, forced (the start's first load is forced as well).
        assertEquals(listOf(true, true), synchronized(forced) { forced.toList() })
    }

    /**
     * Polls up to 300 rounds, idling the main looper and then sleeping 10 ms each time. That is
     * about 3 s plus idle time before it returns silently.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
