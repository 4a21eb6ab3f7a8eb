/*
 * Runs the onboarding step where the user picks a favourite team. On creation it fetches teams for
 * the remote-config environment and the current primary language, and maps each one through
 * WidgetStyleMapper.teamCrest into state. It also seeds the selected id from the stored favourite.
 * Events then change the selection in state, or store a favourite through ConsentHelper and emit a
 * navigation event.
 */
package com.telvidor.main.onboarding.screens.favoriteTeam

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import favorite.FavoriteTeamEvent
import favorite.HomeState

import kotlinx.coroutines.launch

import locale.LocaleSource

import app.refresh.RefreshViewModel

import app.consent.support.ConsentHelper

import remoteconfig.RemoteConfig

import app.repositories.ItemFetcher

import app.result2.Success

import app.team.TeamUiEntity

import app.util5.WidgetStyleMapper

class FavoriteTeamViewModel(
    private val context: Context,
    private val preferences: ConsentHelper,
    private val repository: ItemFetcher,
    savedStateHandle: SavedStateHandle,
    private val remoteConfigProvider: RemoteConfig
) : RefreshViewModel<HomeState, FavoriteTeamEvent>() {

    /**
     * The fetch runs in a coroutine, so the stored favourite is applied to state before the team
     * list arrives; on a failed fetch isLoading is cleared.
     */
    init {
        viewModelScope.launch {
            val result = repository.fetchItem(
                remoteConfigProvider.environment(),
                LocaleSource.current().primary().locale.language
            )
            if (result is Success) {
                updateState { it.copy(isLoading = false, teams = result.value.map { team -> WidgetStyleMapper.teamCrest(team, context) }) }
            } else {
                updateState { it.copy(isLoading = false) }
            }
        }
        val favoriteTeam = preferences.getFavoriteTeam(false)
        updateState { it.copy(selectedTeamId = favoriteTeam) }
    }

    override fun initialState(): HomeState {
        // Starts in the loading state with no teams; only the fetch launched in init clears the
        // loading flag, on success or failure.
        return HomeState(true, null, emptyList(), TeamUiEntity.DEFAULT)
    }

    override suspend fun handleAction(action: FavoriteTeamEvent) {
        when (action) {
            FavoriteTeamEvent.SkipClick -> emit(Skip)
            FavoriteTeamEvent.ContinueClick ->
                {
                    // Continuing without confirming clears the selection and stores an empty
                    // favourite. NotificationViewModel treats a blank stored favourite as the
                    // default team.
                    updateState { it.copy(selectedTeamId = "") }
                    preferences.setFavoriteTeam("")
                    emit(Next)
                }

            is FavoriteTeamEvent.TeamSelected ->
                updateState { it.copy(selectedTeamId = action.team) }

            is FavoriteTeamEvent.ConfirmTeam -> {
                // The stored id comes from the event, not from selectedTeamId in state, so a
                // selection that was never confirmed is not saved.
                preferences.setFavoriteTeam(action.team)
                emit(Next)
            }
        }
    }
}
