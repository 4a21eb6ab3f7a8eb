package app.navigation9

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.navigation2.ScreenActionDispatcher
import melvario.Main
import melvario.melvaRioGraph

/**
 * The host's navigation graph on the navigator's root controller: the main screen under
 * [MainRoute] (the start, [mainScreen]), the web view graph, and app/navigation2's graphs: the
 * start's (splash, login, onboarding) and the home graph (its root the main screen again, the
 * article, video, promo and list screens, reached by their routes and deep links) with the match
 * centre's. The [destination] a deep link names
 * is opened whenever it changes; of the host activity's destinations only the web view's
 * ([Main]) has its screen in this graph (the pools, the knockouts and the games open in the main
 * screen's tabs).
 */
@Composable
fun MainNavHost(
    navigator: MainNavigator,
    activity: ComponentActivity,
    destination: NavDestination?,
    mainScreen: @Composable () -> Unit,
) {
    val controller = navigator.root() as NavHostController
    NavHost(controller, startDestination = MainRoute) {
        composable<MainRoute> { mainScreen() }
        melvaRioGraph(activity) { controller.navigateUp() }
        // The start's graphs (splash, login, onboarding) and the home and match-centre graphs.
        ScreenActionDispatcher(21).invoke(this)
        ScreenActionDispatcher(6).invoke(this)
    }
    LaunchedEffect(destination) {
        if (destination is Main) controller.navigate(destination)
    }
}
