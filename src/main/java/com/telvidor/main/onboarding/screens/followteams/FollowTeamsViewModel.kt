/*
 * Backs the follow-teams onboarding step. When created it writes an analytics log string into
 * state, and it turns the Back and Next events into the matching navigation emissions.
 */
package com.telvidor.main.onboarding.screens.followteams

import app.follow.FollowState

import app.follow.FollowTeamsEvent

import app.refresh.RefreshViewModel

import app.consent.support.ConsentHelper

class FollowTeamsViewModel(
    private val teamsPreferences: ConsentHelper
) :
    RefreshViewModel<FollowState, FollowTeamsEvent>() {

    init {
        // Set once at construction, replacing the empty followTeamClickLog from initialState.
        updateState { it.copy(followTeamClickLog = TelviDorAnalytics.craftScreenFollowOnTeams()) }
    }

    override fun initialState(): FollowState {
        return FollowState(isLoading = true, error = null, followTeamClickLog = "")
    }

    override suspend fun handleAction(action: FollowTeamsEvent) {
        when (action) {
            FollowTeamsEvent.Back -> emit(Back)
            FollowTeamsEvent.Next -> emit(Next)
        }
    }
}
