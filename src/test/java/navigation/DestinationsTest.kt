package navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination.Companion.hasRoute
import com.telvidor.splash.SplashNamViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.find
import testing.startGraphs

/** The splash graph, as the host's start graphs build it (ScreenActionDispatcher(21)), opens on its splash screen. */
@RunWith(RobolectricTestRunner::class)
class DestinationsTest {

    @Test
    fun theSplashGraphOpensOnItsSplashScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val nav = startGraphs(activity, RootDestination)
        assertTrue(nav.currentDestination!!.hasRoute<SplashScreenDestination>())
        assertTrue(nav.currentDestination!!.parent!!.hasRoute<RootDestination>())
        // The screen's body ran: its view model, from the activity's factory, is in the entry's store.
        assertNotNull(find(nav.currentBackStackEntry!!.viewModelStore, SplashNamViewModel::class.java))
    }
}
