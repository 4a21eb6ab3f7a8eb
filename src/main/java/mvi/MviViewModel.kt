package mvi

import app.refresh.RefreshViewModel

/**
 * The refresh view model under the event, state and effect names that its MVI screens use.
 */
abstract class MviViewModel<Event, State, Effect> : RefreshViewModel<State, Event>() {
    abstract fun createInitialState(): State

    abstract suspend fun handleEvent(event: Event)

    override fun initialState() = createInitialState()

    override suspend fun handleAction(action: Event) = handleEvent(action)

    val currentState: State
        get() = state

    protected fun setState(reduce: State.() -> State) = updateState { it.reduce() }

    protected fun setEffect(builder: () -> Effect) = dispatchCallback(builder)
}
