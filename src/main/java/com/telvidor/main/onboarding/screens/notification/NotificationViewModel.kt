/*
 * Runs the onboarding notification step. On creation it resets the stored notification permission
 * state to 0 and publishes a force-update entity built from the remote-config minimum version. In
 * a coroutine it also fetches teams to resolve the favourite team shown in state. Events either
 * emit navigation targets or toggle the pre-13 dialog and the tournament checkbox. Asking or
 * dismissing records that the prompt was shown before the step moves on.
 */
package com.telvidor.main.onboarding.screens.notification

import android.os.Build

import androidx.lifecycle.viewModelScope

import app.datastore.usecase.DataStoreActions

import app.entity.TeamEntity

import app.forceupdate.ForceUpdateEntity

import kotlinx.coroutines.launch

import locale.LocaleSource

import app.refresh.RefreshViewModel

import storage.AppPreferences

import app.onboarding.notification.IncreaseCountEvent

import app.onboarding.notification.NotificationEvent

import app.onboarding.notification.NotificationSimpleEvent

import app.onboarding.notification.NotificationState

import app.consent.support.ConsentHelper

import remoteconfig.RemoteConfig

import app.repositories.ItemFetcher

import app.result2.Failure

import app.result2.Success

class NotificationViewModel(
    private val appPreferences: AppPreferences,
    private val preferences: ConsentHelper,
    private val notificationPermission: DataStoreActions,
    private val repository: ItemFetcher,
    private val remoteConfigProvider: RemoteConfig
) :
    RefreshViewModel<NotificationState, NotificationEvent>() {
    init {
        // Resets the stored value to 0 each time this view model is created; IncreaseCountEvent
        // later overwrites it with the event's count.
        appPreferences.setNotificationPermissionState(0)
        // The fetch runs in viewModelScope, so init does not wait for the network call before
        // writing forceUpdate below.
        viewModelScope.launch {
            resolveDefaultTeam()
        }
        // Replaces forceUpdate's value with an entity built from the remote-config string read
        // under that key.
        remoteConfigProvider.forceUpdate.value =
            ForceUpdateEntity(remoteConfigProvider.config.getString("androidMinRequiredVersion"))
    }


    /**
     * Example: a stored favourite "t2" with fetched teams [t1, t2] sets favouriteTeam to t2. A
     * stored "t9" that is not in the list resolves to DEFAULT, so state keeps the DEFAULT set by
     * initialState. Every branch clears isLoading.
     */
    private suspend fun resolveDefaultTeam() {
        val result = repository.fetchItem(
            remoteConfigProvider.environment(),
            LocaleSource.current().primary().locale.language
        )

        when (result) {
            is Failure -> {
                // Only this branch sets error; the Success branches leave it at its previous
                // value, which is null from initialState.
                updateState { it.copy(isLoading = false, error = result.error) }
            }

            is Success -> {
                val items = result.value
                // An empty list ends loading without choosing a team, so favouriteTeam stays the
                // default.
                if (items.isEmpty()) {
                    // Also forces the pre-13 dialog closed, which the non-empty branches leave
                    // untouched.
                    updateState {
                        it.copy(
                            isLoading = false,
                            displayPre13NotificationDialog = false
                        )
                    }
                } else {
                    // A blank stored favourite maps to the default team; otherwise the stored id
                    // is looked up among the fetched teams.
                    val favoriteTeam = when {
                        preferences.getFavoriteTeam(false).isBlank() -> TeamEntity.DEFAULT
                        // Falls back to the default team when the stored team is not among the fetched teams
                        else -> items.firstOrNull { it.id == preferences.getFavoriteTeam(false) } ?: TeamEntity.DEFAULT
                    }

                    // When the default team was chosen, loading ends without changing favouriteTeam.
                    if (favoriteTeam != TeamEntity.DEFAULT) {
                        updateState {
                            it.copy(
                                isLoading = false,
                                favouriteTeam = favoriteTeam
                            )
                        }
                    } else {
                        updateState { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    companion object {
        /** The entry of resolveDefaultTeam's state machine (ResolveDefaultTeamContinuation). */
        @JvmStatic
        suspend fun resolveDefaultTeam(viewModel: NotificationViewModel) = viewModel.resolveDefaultTeam()
    }

    /**
     * favouriteTeam starts as DEFAULT, so resolveDefaultTeam only has to write it when a real team
     * is found.
     */
    override fun initialState(): NotificationState {
        return NotificationState(
            isLoading = true,
            error = null,
            displayPre13NotificationDialog = false,
            favouriteTeam = TeamEntity.DEFAULT,
            tournamentNotificationsChecked = false
        )
    }

    override suspend fun handleAction(action: NotificationEvent) {
        handleEvent(action)
    }

    private suspend fun handleEvent(action: NotificationEvent) {
        when (action) {
            // Skip goes to LoginFlow instead of Main and does not mark the prompt as shown.
            NotificationSimpleEvent.skip -> emit(LoginFlow)
            NotificationSimpleEvent.dismiss -> {
                // The prompt is recorded as shown before navigating, so the flag is set even
                // though no permission was asked.
                notificationPermission.markPromptShown()
                emit(Main)
            }
            NotificationSimpleEvent.ask -> {
                notificationPermission.markPromptShown()
                // From API 33 (TIRAMISU) the runtime notification permission exists, so the screen
                // is asked to request it. Older versions show the in-app dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    emit(RequestPermission)
                } else updateState { it.copy(displayPre13NotificationDialog = true) }
            }

            // later and ignore behave the same: they emit Main first, then close the dialog and
            // clear the tournament checkbox.
            NotificationSimpleEvent.later -> {
                emit(Main)
                updateState { it.copy(displayPre13NotificationDialog = false, tournamentNotificationsChecked = false) }
            }

            NotificationSimpleEvent.ignore -> {
                emit(Main)
                updateState {
                    it.copy(
                        displayPre13NotificationDialog = false,
                        tournamentNotificationsChecked = false
                    )
                }
            }

            is IncreaseCountEvent -> appPreferences.setNotificationPermissionState(action.count)
            // Only later and ignore set the checkbox back to false.
            NotificationSimpleEvent.enable -> updateState { it.copy(tournamentNotificationsChecked = true) }
            // Moves on without changing state or storing the checkbox value.
            NotificationSimpleEvent.confirm -> emit(NextStep)
            // Hides the dialog without navigating and keeps the checkbox as it was.
            NotificationSimpleEvent.Close -> updateState { it.copy(displayPre13NotificationDialog = false) }
        }
    }
}
