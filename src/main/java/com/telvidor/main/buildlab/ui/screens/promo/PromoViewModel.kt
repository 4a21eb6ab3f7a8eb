package com.telvidor.main.buildlab.ui.screens.promo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import coroutines.DispatcherProvider
import dispatchers.IoDispatchers
import ui.events.OnBackClickedEvent
import events.OnRefreshEvent
import events.OnRetryEvent
import events.PromoState
import ui.events.ScreenEvent
import flows.flowOn
import flows.launchIn
import flows.onEach
import app.refresh.RefreshViewModel
import app.promo2.Promo

class PromoViewModel(
    dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
) : RefreshViewModel<PromoState, ScreenEvent>() {
    /**
     * Navigation arguments are read from the saved state, so they survive process recreation; the
     * cast fails if the stored arguments are not a Promo.
     */
    val args = c_2.R(savedStateHandle, Promo::class) as Promo

    init {
        // Every incoming event triggers a refresh, collected on the IO dispatcher for as long as
        // the view model scope lives.
        events
            .onEach { RefreshViewModel.refresh(this@PromoViewModel, 2) }
            .flowOn(IoDispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Starts in the loading state with nothing loaded and an empty text value.
     */
    override fun initialState() = PromoState(true, null, "")

    override suspend fun handleAction(action: ScreenEvent) {
        when (action) {
            OnRefreshEvent -> RefreshViewModel.refresh(this, 2)
            OnRetryEvent -> resetPagination { it }
            OnBackClickedEvent -> navigateBack { }
        }
    }
}
