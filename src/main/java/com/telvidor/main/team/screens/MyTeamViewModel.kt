/*
 * Backs the "my team" screen. When created, it loads the widget list once, keyed by the
 * remote-config content id and the current language, and maps each widget into a Team in state. It
 * then follows the stored favourite-team preference and keeps teamLogoUrl in step with it. A
 * failed load puts the error into accountData and leaves the list empty. Ticket clicks pick one of
 * two launchers depending on whether permissionChecker reports availability. A team selection
 * stores the new favourite and updates state. Both "change team" and "empty team" clicks open team
 * selection.
 */
package com.telvidor.main.team.screens

import account.AccountManager
import android.content.Context
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.viewModelScope
import config.RemoteConfigProvider
import content.ContentRepository
import data.DataResult
import kotlinx.coroutines.launch
import launcher.ExternalLauncher
import mvi.MviViewModel
import myteam.MyTeamEffect
import myteam.MyTeamEvent
import myteam.MyTeamState
import settings.SettingsProvider
import teams.Team
import app.screen.Widget

internal class MyTeamViewModel(
        internal val context: Context,
        private val accountManager: AccountManager,
        private val launcher: ExternalLauncher,
        private val nativeLauncher: ExternalLauncher,
        private val permissionChecker: ExternalLauncher,
        private val configRepository: ContentRepository,
        private val settingsProvider: SettingsProvider,
        private val remoteConfigProvider: RemoteConfigProvider
) : MviViewModel<MyTeamEvent, MyTeamState, MyTeamEffect>() {

    /**
     * Raw widgets from the last successful fetch, used by the preference observer. It stays empty
     * if the fetch fails, so every stored id then resolves to Team.EMPTY.
     */
    var widgetList: List<Widget> = emptyList()

    init {
        // The widgets load once; the stored favourite team is shown, and again whenever it changes.
        viewModelScope.launch {
            // The fetch finishes before the collection starts in the same coroutine, so the first
            // preference value is already matched against the loaded list.
            fetchWidgets()
            accountManager.preferences.observe(AccountManager.FAVORITE_TEAM, String::class).collect { id ->
                setState { copy(teamLogoUrl = widgetList.find { it.id == id } ?: Team.EMPTY) }
            }
        }
    }

    private suspend fun fetchWidgets() {
        // For example, the content id from remote config together with "en" for an English locale.
        val fetchItem = configRepository.fetchItem(remoteConfigProvider.getContentId(), language())
        when (fetchItem) {
            is DataResult.Success -> {
                widgetList = fetchItem.data
                // Each widget is a team: its id, its abbreviation (identifier) and its name (title).
                setState { copy(widgetList = fetchItem.data.map { Team(it.id, it.identifier.orEmpty(), it.title.orEmpty()) }) }
            }

            is DataResult.Failure -> {
                val error = fetchItem.error
                // On failure, only accountData changes, and the widgetList state stays empty.
                setState { copy(accountData = error) }
            }
        }
    }

    private fun language() = Locale.current.language

    override fun createInitialState(): MyTeamState {
        // Both team fields start as Team.EMPTY until the load and the preference fill them in.
        return MyTeamState(
            isAuthenticated = true,
            accountData = null,
            widgetList = emptyList(),
            teamLogoUrl = Team.EMPTY,
            poolLabel = Team.EMPTY,
        )
    }

    override suspend fun handleEvent(event: MyTeamEvent) {
        when (event) {
            is MyTeamEvent.TicketsClicked -> {
                // The same event context goes to whichever launcher is chosen.
                if (permissionChecker.isAvailable()) {
                    nativeLauncher.launch(event.context)
                } else {
                    launcher.launch(event.context)
                }
            }

            is MyTeamEvent.TeamSelected -> {
                val teamId = event.id
                // Choosing the team already shown does nothing. For example, with current id "12"
                // and event id "12", nothing is stored and state is unchanged.
                if (currentState.teamLogoUrl.id != teamId) {
                    // The lookup uses the mapped Team list in state. An id not found there still
                    // gets stored as the favourite, while the shown team becomes Team.EMPTY.
                    val selectedTeam = currentState.widgetList.find { team ->
                        team.id == teamId
                    } ?: Team.EMPTY
                    // The stored favourite is also what the observer started in init collects.
                    accountManager.setFavoriteTeam(teamId)
                    setState { copy(teamLogoUrl = selectedTeam) }
                }
            }

            // This gives the same effect as EmptyTeamClicked below.
            MyTeamEvent.ChangeTeamClicked -> setEffect { MyTeamEffect.OpenTeamSelection }

            is MyTeamEvent.EmptyTeamClicked -> {
                setEffect { MyTeamEffect.OpenTeamSelection }
            }
        }
    }
}
