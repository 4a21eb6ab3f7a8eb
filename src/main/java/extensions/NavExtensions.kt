package extensions

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import kotlin.reflect.KClass

/** Whether this destination or a graph holding it is the route [route]. */
fun NavDestination.isInHierarchy(route: KClass<*>): Boolean = hierarchy.any { it.hasRoute(route) }

/**
 * Opens a tab's [route]: back to the graph's start (keeping the left tab's state), one copy of the
 * tab on top, its own state restored.
 */
fun NavController.navigateTo(route: Any) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
