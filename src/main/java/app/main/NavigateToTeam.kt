/*
 * Navigation action that is also a MainEffect, and it names the team to open by its string id.
 */
package app.main

import effects.MainEffect

data class NavigateToTeam(val teamId: String) : NavigationAction(), MainEffect
