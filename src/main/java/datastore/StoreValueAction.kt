package datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit that stores the picked theme.
 */
class StoreValueAction(private val storedValue: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesStore.themeKey] = storedValue
    }
}
