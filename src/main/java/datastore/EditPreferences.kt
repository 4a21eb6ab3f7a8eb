package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Edits [store] in one transaction (DataStore's edit). */
suspend fun editPreferences(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
    store.edit(transform)
