/*
 * Handles StepathlonActivity's actions. A remote config update becomes effect 12, which the
 * activity answers by loading the page. File results and loading changes each update state and
 * then pass their data to eventHandler.
 */
package com.telvidor.main.stepathlon

import base.BaseViewModel
import app.refresh.UiAction
import app.refresh.UiState
import remoteconfig.RemoteConfig
import stepathloneffects.StepathlonEffect
import stepathlonkit.FileAction
import stepathlonkit.OnLoadingStateChange
import stepathlonkit.RemoteConfigDataUpdated
import stepathlonkit.StepathlonAction
import stepathlonkit.StepathlonState
import stepathlonkit.StepathlonStateUpdate
import usecase.UseCase

class StepathlonViewModel(
    val remoteConfigProvider: RemoteConfig,
    val eventHandler: UseCase,
    val tracker: UseCase
) : BaseViewModel() {

    override fun initialState(): UiState {
        return StepathlonState(false, null, false)
    }

    override suspend fun handleAction(action: UiAction) {
        // The cast throws for any action that is not a StepathlonAction. The file and loading
        // branches both update state before calling eventHandler, each with its own
        // StepathlonStateUpdate variant.
        when (val stepathlonAction = action as StepathlonAction) {

            RemoteConfigDataUpdated -> {
                sendEvent(StepathlonEffect(12))
            }

            is FileAction -> {
                updateState(StepathlonStateUpdate(this, 0))
                eventHandler.execute(stepathlonAction.data)
            }

            is OnLoadingStateChange -> {
                updateState(StepathlonStateUpdate(this, 1))
                eventHandler.execute(stepathlonAction.data)
            }
        }
    }
}
