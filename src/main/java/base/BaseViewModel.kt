package base

import app.refresh.RefreshViewModel
import app.refresh.UiAction
import app.refresh.UiState

/**
 * The refresh view model for screens whose state and actions are not typed further.
 */
abstract class BaseViewModel : RefreshViewModel<UiState, UiAction>() {
    protected suspend fun sendEvent(event: Any?) = emit(event)
}
