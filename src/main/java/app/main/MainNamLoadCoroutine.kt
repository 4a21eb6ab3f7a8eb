/*
 * Runs one of two suspend jobs for MainNamViewModel, chosen by kind. Kind 0 refreshes the teams,
 * applies ScreenStateUpdater kind 1, and then starts collecting the consent data source's updates.
 * Any other kind stores an empty string through preferenceSaver.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telvidor.main.main.screens.MainNamViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class MainNamLoadCoroutine(
    private val viewModel: MainNamViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // launchIn uses viewModelScope, not the scope passed in, so invoke returns without
            // waiting and the collection lasts until that scope is cancelled. distinctUntilChanged
            // drops equal consecutive values, and flowOn runs the upstream and the onEach step on
            // the io dispatcher.
            0 -> {
                viewModel.refreshTeams()
                // Runs only after refreshTeams returns, and kind 1 reads the favourite team and
                // both remote tab flags at the moment the update is applied.
                viewModel.setScreenState(ScreenStateUpdater(viewModel, 1))

                // Starts with an empty value so the first collection happens immediately
                viewModel.consentPolicy.repository.dataSource.updates
                    .onStart { emit(null) }
                    .distinctUntilChanged()
                    .onEach(ActionCoroutine(viewModel, 1))
                    .flowOn(viewModel.dispatcherProvider.io)
                    .launchIn(viewModel.viewModelScope)
            }
            else -> viewModel.preferenceSaver.storeValue("")
        }
    }
}
