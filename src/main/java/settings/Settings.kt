package settings

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app's settings as the team tabs watch them: [source] is where they are kept. */
class Settings(val source: SettingsSource)

/** The settings' store: [updates] emits now and again after each change to any setting. */
class SettingsSource(private val preferences: SharedPreferences) {
    val updates: Flow<Unit>
        get() = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Unit) }
            trySend(Unit)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
