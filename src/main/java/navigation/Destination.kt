package navigation

import app.navigation9.NavDestination

/**
 * A destination known by its route name.
 */
interface Destination : NavDestination {
    fun routeName(): String

    override fun getLabel(): String = routeName()
}
