/*
 * Base for screen view models: UI state lives in a StateFlow, actions travel through a shared
 * flow, and one-off events use a second shared flow. A coroutine started in init collects actions
 * and passes each to handleAction unless the previous one finished within 300 ms. updateState
 * replaces state with a function of the current value, while actions, events and refresh signals
 * are emitted from new coroutines in viewModelScope.
 */
package app.refresh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ValueEmitter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class RefreshViewModel<UiState, Action> : ViewModel() {
    /**
     * Lazy, so the abstract initialState runs on first use rather than during the base
     * constructor, before subclass fields are set.
     */
    private val defaultState: UiState by lazy { initialState() }
    private val lastRefreshTime = MutableStateFlow(0L)
    private val stateHolder: MutableStateFlow<UiState> by lazy { MutableStateFlow(defaultState) }
    val stateFlow: StateFlow<UiState> by lazy { stateHolder.asStateFlow() }
    abstract fun initialState(): UiState
    val state: UiState
        get() = stateFlow.value

    private val actionFlow = MutableSharedFlow<Action>()
    private val actions = actionFlow.asSharedFlow()
    private val eventFlow = MutableSharedFlow<Any?>()
    val events: SharedFlow<Any?> = eventFlow

    var refreshState = ValueEmitter(RefreshState(true, false))

    init {
        viewModelScope.launch {
            actions.collect { throttledRefresh(it) }
        }
    }

    abstract suspend fun handleAction(action: Action)

    // Drops an action that arrives within 300 ms of the last handled one.
    private suspend fun throttledRefresh(action: Action) {
        if (System.currentTimeMillis() - lastRefreshTime.value <= 300L) {
            return
        }
        handleAction(action)
        // Stamped only after handleAction returns, so the 300 ms window counts from the end of the
        // last handled action.
        lastRefreshTime.value = System.currentTimeMillis()
    }

    fun launchRefresh(
        isForceRefresh: Boolean = false,
        isAutoRefreshing: Boolean = false
    ) {
        viewModelScope.launch { RefreshStateEmitter(this@RefreshViewModel, isForceRefresh, isAutoRefreshing).emit() }
    }

    fun setAction(action: Action): Job {
        return viewModelScope.launch { actionFlow.emit(action) }
    }

    fun dispatch(action: Action) = setAction(action)

    protected suspend fun emit(event: Any?) = eventFlow.emit(event)

    fun dispatchCallback(callback: () -> Any?): Job {
        // The callback runs inside the launched coroutine, not when dispatchCallback is called.
        return viewModelScope.launch { eventFlow.emit(callback()) }
    }

    fun updateState(updater: (UiState) -> UiState) {
        stateHolder.value = updater(state)
    }
}
