/*
 * Declares a Context extension property that gives one DataStore for the file user_prefs, with its
 * contents passing through EncryptedUserPreferencesSerializer.
 */
package auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

object UserPreferencesDataStore {
    val Context.dataStore: DataStore<UserPreferences> by dataStore(
        fileName = "user_prefs",
        serializer = EncryptedUserPreferencesSerializer,
    )
}
