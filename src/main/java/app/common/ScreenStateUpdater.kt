package app.common

import com.telvidor.main.buildlab.ui.screens.list.ListViewModel

// Mode 0 clears the loading flag; any other mode sets it.
class ScreenStateUpdater(
    val viewModel: ListViewModel,
    val mode: Int,
) : (ListScreenState) -> ListScreenState {
    override fun invoke(state: ListScreenState): ListScreenState {
        // Copies the view model's current state rather than the given one, so any changes made in
        // that argument are dropped.
        return if (mode == 0) {
            viewModel.state.copy(isLoading = false)
        } else {
            viewModel.state.copy(isLoading = true)
        }
    }
}
