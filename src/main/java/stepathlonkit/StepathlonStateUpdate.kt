package stepathlonkit

import app.refresh.UiState
import com.telvidor.main.stepathlon.StepathlonViewModel

/**
 * StepathlonViewModel's state updates (R8's merged lambda): kind 0, a file action, opens or closes
 * the file request; kind 1, a loading change, flips the loading flag.
 */
class StepathlonStateUpdate(
    @Suppress("UNUSED_PARAMETER") viewModel: StepathlonViewModel,
    private val kind: Int,
) : (UiState) -> UiState {

    override fun invoke(state: UiState): UiState {
        val current = state as StepathlonState
        return when (kind) {
            0 -> current.copy(isFileRequestOpen = !current.isFileRequestOpen)
            else -> current.copy(isLoading = !current.isLoading)
        }
    }
}
