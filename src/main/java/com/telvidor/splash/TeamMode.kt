package com.telvidor.splash

import android.content.Context
import app.consent.support.ConsentHelper
import app.datastore.usecase.DataStoreActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prefs.PrefsStore

/**
 * Whether the app is in team mode: no favourite team is stored yet in the app's settings (where
 * the onboarding keeps it). The splash moves on by it: to the team screen (the onboarding) in team
 * mode, else home.
 */
fun DataStoreActions.getTeamMode(): Flow<Boolean> = flow {
    val settings = repository.preferencesStore.context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    emit(ConsentHelper(PrefsStore(settings), null).getFavoriteTeam(false).isBlank())
}
