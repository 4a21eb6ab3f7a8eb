package navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.navigation2.ScreenActionDispatcher
import com.telvidor.splash.SplashNamViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.find

/** The splash graph, as the host's start graphs build it (ScreenActionDispatcher(21)), opens on its splash screen. */
@RunWith(RobolectricTestRunner::class)
class DestinationsTest {

    @Test
    fun theSplashGraphOpensOnItsSplashScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(ActivityLocal.local provides activity, NavControllerLocal.local provides nav) {
                NavHost(nav, startDestination = RootDestination) { ScreenActionDispatcher(21).invoke(this) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.hasRoute<SplashScreenDestination>())
        assertTrue(nav.currentDestination!!.parent!!.hasRoute<RootDestination>())
        // The screen's body ran: its view model, from the activity's factory, is in the entry's store.
        assertNotNull(find(nav.currentBackStackEntry!!.viewModelStore, SplashNamViewModel::class.java))
    }
}
