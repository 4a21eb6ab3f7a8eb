/*
 * Manages the state of the promo screen, built on RefreshViewModel with PromoState and ScreenEvent
 * types. It reads its Promo navigation arguments from SavedStateHandle. Each event emitted on the
 * events flow triggers a forced refresh, and handleAction maps individual screen events to a
 * refresh, a state update or a callback.
 */
package com.telvidor.main.buildlab.ui.screens.promo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.pl.library.sso.core.concurrency.DispatcherProvider
import kotlinx.coroutines.Dispatchers as IoDispatchers
import ui.events.OnBackClickedEvent
import ui.events.OnRefreshEvent
import ui.events.OnRetryEvent
import ui.events.PromoState
import ui.events.ScreenEvent
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.refresh.RefreshViewModel
import app.promo2.Promo

class PromoViewModel(
    dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
) : RefreshViewModel<PromoState, ScreenEvent>() {
    /**
     * Navigation arguments are read from the saved state, so they survive process recreation; the
     * read fails if the stored arguments are not a Promo.
     */
    val args = savedStateHandle.toRoute<Promo>()

    init {
        // A forced refresh starts on every emission, so repeated events each start another
        // refresh. flowOn moves only the upstream work to the IO dispatcher. launchIn ties
        // collection to viewModelScope, so it stops when the ViewModel is cleared.
        events
            .onEach { launchRefresh(isForceRefresh = true) }
            .flowOn(IoDispatchers.IO)
            .launchIn(viewModelScope)
    }

    override fun initialState() = PromoState(true, null, "")

    override suspend fun handleAction(action: ScreenEvent) {
        when (action) {
            // The refresh event goes through the same forced-refresh path as the events stream in
            // init.
            OnRefreshEvent.INSTANCE -> launchRefresh(isForceRefresh = true)
            OnRetryEvent.INSTANCE -> updateState { it }
            OnBackClickedEvent.INSTANCE -> dispatchCallback { }
        }
    }
}
