/*
 * A splash action that carries the navigation destination to open next.
 */
package app.splash

import app.navigation9.NavDestination

data class NavigateToTheNextScreen(
    val destination: NavDestination
) : SplashAction()
