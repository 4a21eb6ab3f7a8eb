/*
 * Reads onboarding, team-selected and OneTrust flags and a stored theme name from one Preferences
 * DataStore as flows, and writes or clears the team-selected flag. Each flow maps the store's
 * shared data stream, so it emits on every store update, including changes to other keys. Each
 * flow emits null while its key is absent.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import theme.ThemeMode

class PreferencesStore(
    val context: Context,
) {

    val completedOnBoardingFlow: Flow<Boolean?> = context.store.data.map {
        it[completedOnBoardingKey]
    }

    val teamSelectedFlow: Flow<Boolean?> = context.store.data.map {
        it[teamSelectedKey]
    }

    val showOneTrustFlow: Flow<Boolean?> = context.store.data.map {
        it[showOneTrustKey]
    }

    val themeFlow: Flow<String?> = context.store.data.map {
        it[themeKey]
    }

    /** The picked theme, stored by name; the system setting until one is picked. */
    val themeMode: Flow<ThemeMode> = themeFlow.map { stored ->
        ThemeMode.entries.firstOrNull { it.name == stored } ?: ThemeMode.SYSTEM_THEME
    }

    /**
     * A null argument removes the key, so teamSelectedFlow then emits null; otherwise the value is
     * written. Either way the call returns the Preferences snapshot after the edit.
     */
    suspend fun updateTeamSelected(teamSelected: Boolean?): Preferences =
        teamSelected?.let {
            context.store.edit {
                it[teamSelectedKey] = teamSelected
            }
        } ?: context.store.edit {
            it.remove(teamSelectedKey)
        }

    companion object {
        val dataStoreAccessor = preferencesDataStore("store")
        /**
         * The delegate gives every Context the DataStore named "store", so all PreferencesStore
         * instances read and write the same data.
         */
        val Context.store: DataStore<Preferences> by dataStoreAccessor
        private val completedOnBoardingKey = booleanPreferencesKey("completed_on_boarding")
        private val teamSelectedKey = booleanPreferencesKey("team_selected")
        private val showOneTrustKey = booleanPreferencesKey("show_one_trust")
        val themeKey = stringPreferencesKey("theme")
    }
}
