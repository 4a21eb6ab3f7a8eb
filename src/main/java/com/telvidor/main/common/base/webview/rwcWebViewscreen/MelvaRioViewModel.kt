/*
 * Reads a url from the Main navigation route in SavedStateHandle and copies it into a
 * MelvaRioState that starts with an empty url. The Default action dispatches NavigateUp.
 */
package com.telvidor.main.common.base.webview.rwcWebViewscreen

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.main.ScreenFactory
import app.refresh.RefreshViewModel
import app.refresh.UiState
import melvario.Main
import melvario.MelvaRioState
import melvario.MelvaRioAction

class MelvaRioViewModel(

    savedStateHandle: SavedStateHandle,
) : RefreshViewModel<UiState, MelvaRioAction>() {

    val url = savedStateHandle.toRoute<Main>().url

    override fun initialState() = MelvaRioState("")

    init {
        // url is declared above this block, so it is already initialised when init runs. Moving
        // the declaration below init would make url null here.
        updateState { (it as MelvaRioState).copy(url = url) }
    }

    override suspend fun handleAction(action: MelvaRioAction) {
        when (action) {
            MelvaRioAction.Default -> {
                dispatchCallback { ScreenFactory.NavigateUp }
            }
        }
    }
}
