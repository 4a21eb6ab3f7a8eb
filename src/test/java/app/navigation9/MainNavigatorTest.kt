/*
 * Exercises MainNavigator on real NavHostControllers with a three-destination Compose graph
 * starting at RootRoute. A plain navigate keeps RootRoute beneath the team page, and canBack then
 * brings the controller back to it. A replacing navigate leaves no previous entry. On MainRoute
 * the navigator defers to a nested controller held in currentNavigator: with none set,
 * resolveController, canBack and navigate all yield null. Once it is set, navigation lands on the
 * nested controller while the outer one stays on MainRoute and root() still returns it.
 */
package app.navigation9

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.routes2.RootRoute
import app.routes2.TeamPageRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNavigatorTest {

    /** Runs the Compose snapshot work the navigation posted, so that no later test finds it dropped. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ComposeNavigator is added before graph is set, because the composable destinations created
     * in the graph need that navigator in the provider.
     */
    private fun controller(): NavHostController =
        NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = RootRoute) {
                composable<RootRoute> {}
                composable<MainRoute> {}
                composable<TeamPageRoute> {}
            }
        }

    @Test
    fun navigatesToTheTeamPageAndBack() {
        val main = controller()
        val navigator = MainNavigator(main)
        navigator.navigate(TeamPageRoute("fra"), false, navigator.resolveController())
        assertEquals(TeamPageRoute("fra"), main.currentBackStackEntry!!.toRoute<TeamPageRoute>())

        // canBack answers true and also leaves the controller back on RootRoute, as the next check
        // shows.
        assertEquals(true, navigator.canBack())
        assertTrue(main.currentDestination!!.route!!.endsWith("RootRoute"))
    }

    @Test
    fun replacingPopsTheCurrentRoute() {
        val main = controller()
        val navigator = MainNavigator(main)
        // true replaces: RootRoute is popped as the team page is pushed, so no previous entry
        // remains.
        navigator.navigate(TeamPageRoute("fra"), true, main)
        assertEquals("fra", main.currentBackStackEntry!!.toRoute<TeamPageRoute>().teamId)
        assertNull(main.previousBackStackEntry)
    }

    @Test
    fun whileMainIsShownTheNestedControllerTakesOver() {
        val main = controller()
        val navigator = MainNavigator(main)
        // Navigated on the outer controller directly, since MainRoute is where the nested
        // controller would take over.
        navigator.navigate(MainRoute, false, main)
        // No nested controller yet: nothing resolves and navigating does nothing.
        assertNull(navigator.resolveController())
        assertNull(navigator.canBack())
        assertNull(navigator.navigate(TeamPageRoute("fra"), false, navigator.resolveController()))

        val nested = controller()
        // Assigning currentNavigator plays the part of the nested host appearing.
        navigator.currentNavigator = nested
        assertSame(nested, navigator.resolveController())
        navigator.navigate(TeamPageRoute("ire"), false, navigator.resolveController())
        assertEquals("ire", nested.currentBackStackEntry!!.toRoute<TeamPageRoute>().teamId)
        // The outer controller is untouched by the nested navigation.
        assertTrue(main.currentDestination!!.route!!.endsWith("MainRoute"))
        assertSame(main, navigator.root())
    }
}
