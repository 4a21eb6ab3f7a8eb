/*
 * Writes to the app's preferences DataStore: each suspend method looks up the store through
 * DataStoreAccessor with the repository's preferences context and applies exactly one edit,
 * storing a value, resetting, or setting the prompt flag.
 */
package app.datastore.usecase

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.dispatch.ResetAction
import datastore.DataStoreAccessor
import datastore.DataStoreRepository
import datastore.PreferencesStore
import datastore.StoreValueAction

class DataStoreActions(val repository: DataStoreRepository) {

    suspend fun storeValue(storedValue: String) {
        DataStoreAccessor.getDataStore(
            dataStoreAccessor = PreferencesStore.dataStoreAccessor,
            context = repository.preferencesStore.context
        ).edit(StoreValueAction(storedValue))
    }

    /**
     * Runs ResetAction as a single edit on the same store that storeValue and markPromptShown
     * write to.
     */
    suspend fun reset() {
        DataStoreAccessor.getDataStore(
            dataStoreAccessor = PreferencesStore.dataStoreAccessor,
            context = repository.preferencesStore.context
        ).edit(ResetAction())
    }

    /** Records that the notification permission prompt has been shown. */
    suspend fun markPromptShown() {
        DataStoreAccessor.getDataStore(
            dataStoreAccessor = PreferencesStore.dataStoreAccessor,
            context = repository.preferencesStore.context
        ).edit { it[promptShownKey] = true }
    }

    private companion object {
        /**
         * Its name string is the stored key, so renaming it would leave flags saved earlier
         * unread.
         */
        val promptShownKey = booleanPreferencesKey("notification_prompt_shown")
    }

}
