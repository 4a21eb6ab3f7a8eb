package consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.consentStore: DataStore<Preferences> by preferencesDataStore("consent")

/**
 * Whether the consent banner has been shown, kept in the app's "consent" data store: false until
 * it is recorded, and again once the store is cleared (the menu's cookie settings do).
 */
class ConsentDataSource(val context: Context) {
    val isShown: Flow<Boolean> = dataStore(context).data.map { it[SHOWN] ?: false }

    suspend fun save(shown: Boolean) {
        datastore.editPreferences(dataStore(context)) { it[SHOWN] = shown }
    }

    companion object {
        val SHOWN = booleanPreferencesKey("consent_shown")
    }
}

/** The data store the consent state lives in. */
fun ConsentDataSource.Companion.dataStore(context: Context): DataStore<Preferences> = context.consentStore

/** The consent state's repository: its data source. */
class ConsentRepository(val dataSource: ConsentDataSource)
