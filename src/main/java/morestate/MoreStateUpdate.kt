package morestate

import app.refresh.UiState
import morescreen.MoreState

/**
 * The More screen's state updates, by [kind]: 16 and 17 (the privacy statement's and the terms'
 * clicks) keep the state as it is; 18 closes the sign-out confirmation dialog.
 */
class MoreStateUpdate(private val kind: Int) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = when (kind) {
        18 -> (state as MoreState).copy(showSignOutConfirmationDialog = false)
        else -> state
    }
}
