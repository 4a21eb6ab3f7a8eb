/*
 * Handles the watch screen's events. LaunchSso opens either the new or the legacy login launcher,
 * depending on sessionChecker, and ShowProvider is turned into a WatchCallbacks.ShowProvider
 * callback. The screen starts from a default WatchScreenState, and these handlers never change it.
 */
package com.telvidor.main.watch.screens

import auth3.SsoLoginLauncher
import app.refresh.UiAction as RefreshAction
import app.refresh.UiState as RefreshState
import app.refresh.RefreshViewModel
import watch.LaunchSso
import watch.ShowProvider
import watch.WatchEvent
import watch.WatchScreenState

class WatchViewModel(
    private val sessionChecker: SsoLoginLauncher,
    private val legacyLauncher: SsoLoginLauncher,
    private val newLauncher: SsoLoginLauncher,
    topNavLauncher: SsoLoginLauncher
) : RefreshViewModel<RefreshState, RefreshAction>() {

    override fun initialState(): RefreshState {
        return WatchScreenState()
    }

    override suspend fun handleAction(action: RefreshAction) {
        // An action that is not a WatchEvent fails the cast with a ClassCastException.
        when (val event = action as WatchEvent) {
            is LaunchSso -> {
                // hasAccounts() on sessionChecker chooses between the new and the legacy login
                // launcher.
                if(sessionChecker.hasAccounts()){
                    newLauncher.launch(event.context)
                }else {
                    legacyLauncher.launch(event.context)
                }
            }
            // The event carries no data and is forwarded unchanged as a callback for the UI to
            // handle.
            ShowProvider -> dispatchCallback { WatchCallbacks.ShowProvider }
        }
    }
}
