package app.navigation

import app.navigation9.NavDestination

/**
 * A destination of the navigation graph, known by its route name.
 */
abstract class Route : NavDestination {
    abstract val routeName: String

    override fun getLabel(): String = routeName
}
