package app.navigation9

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import melvario.Main
import melvario.melvaRioGraph

/**
 * The host's navigation graph on the navigator's root controller: the main screen under
 * [MainRoute] (the start, [mainScreen]) and the web view graph. The [destination] a deep link names
 * is opened whenever it changes; of the host activity's destinations only the web view's
 * ([Main]) has its screen in this graph (the pools and the games open in the main screen's tabs).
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
    }
    LaunchedEffect(destination) {
        if (destination is Main) controller.navigate(destination)
    }
}
