package com.telvidor.splash

import app.datastore.usecase.DataStoreActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the app is in team mode: a team has been picked (the stored "team_selected" flag);
 * never stored reads as off. The splash moves on by it.
 */
fun DataStoreActions.getTeamMode(): Flow<Boolean> =
    repository.preferencesStore.teamSelectedFlow.map { it == true }
