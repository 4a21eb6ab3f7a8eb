package app.nav

import navigation.Destination

/**
 * Base for navigation destinations. A destination gives its route name as [routeName],
 * [ROUTE_NAME] or [route], or overrides routeName() itself.
 */
abstract class AbstractNavDestination : Destination {
    open val route: String? get() = null

    open val ROUTE_NAME: String? get() = route

    open val routeName: String? get() = ROUTE_NAME

    override fun routeName(): String = routeName ?: javaClass.name
}
