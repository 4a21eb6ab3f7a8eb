/*
 * Handles the explore screen's menu and profile actions. The menu bar singleton dispatches
 * navigation to the menu. A profile click launches one of two login launchers with the click's
 * context, depending on whether sessionManager reports existing accounts.
 */
package com.telvidor.main.explore.screens

import exploremenu.ExploreMenuState
import app.profile.MenuBarComposable
import app.profile.MenuComposableBase
import app.profile.ProfileClicked
import app.refresh.RefreshViewModel
import auth3.SsoLoginLauncher

class ExploreViewModel(
    private val sessionManager: SsoLoginLauncher,
    private val guestNavigator: SsoLoginLauncher,
    private val memberNavigator: SsoLoginLauncher
) : RefreshViewModel<ExploreMenuState, MenuComposableBase>() {

    override fun initialState() = ExploreMenuState()

    override suspend fun handleAction(action: MenuComposableBase) {
        when (action) {
            MenuBarComposable.instance -> {
                dispatchCallback { ExploreNavigation.ExploreMenuNavigation.NavigateToMenu }
            }

            is ProfileClicked -> {
                val context = action.context
                // hasAccounts true launches memberNavigator, and false launches guestNavigator.
                // Both receive the same context taken from the action.
                if (sessionManager.hasAccounts()) memberNavigator.launch(context) else guestNavigator.launch(
                    context
                )
            }
        }
    }
}
