package mvi

import app.refresh.RefreshViewModel

/**
 * The refresh view model under the state, action and effect names of the screens that read
 * their state with [currentState] and reduce it from the old one: one-time effects and
 * [NavigateBack] go out on [events].
 */
abstract class MviStateViewModel<State, Action, Effect> : RefreshViewModel<State, Action>() {

    fun currentState(): State = state

    protected fun setState(reduce: (State) -> State) = updateState(reduce)

    protected fun sendEffect(builder: () -> Effect) = dispatchCallback(builder)

    /** Asks the screen to leave. */
    protected fun navigateBack() = dispatchCallback { NavigateBack }

    data object NavigateBack
}
