package app.dispatch

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit that clears every stored preference.
 */
class ResetAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
