/*
 * Routes navigation between a root NavController and a nested one kept in currentNavigator. While
 * MainRoute is the root's current destination, resolveController hands back the nested controller,
 * and canBack uses that result. currentNavigator must be set from outside, and until then those
 * calls return null while MainRoute is shown.
 */
package app.navigation9

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import navigation.Destination

class MainNavigator(
    private val mainNav : NavController
) : Navigator {

    override var currentNavigator: NavController? = null

    /**
     * Returns null when there is no controller; otherwise it tries navigateUp first and pops the
     * back stack only when that fails.
     */
    override fun canBack(): Boolean? =
        resolveController()?.let { it.navigateUp() || it.popBackStack() }

    // While the main route is shown, the nested controller takes over.
    override fun resolveController(): NavController? =
        mainNav.let {
            if (it.currentDestination?.hasRoute(MainRoute::class) == true) currentNavigator else it
        }

    override fun navigate(destination: Destination, replace: Boolean, controller: NavController?): Unit? =
        controller?.let { nav ->
            when (replace) {
                true -> {
                    val currentRoute = nav.currentDestination?.route
                    // With replace, the current route is popped inclusively first, so a stack A, B
                    // becomes A, C after navigating to C.
                    nav.navigate(destination) {
                        currentRoute?.let { route -> popUpTo(route) { inclusive = true } }
                    }
                }
                false -> nav.navigate(destination)
            }
        }

    override fun root(): NavController? = mainNav

}
