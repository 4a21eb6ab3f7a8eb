package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/**
 * Opens the DataStore that a preferencesDataStore delegate holds for a context.
 */
object DataStoreAccessor {
    fun getDataStore(
        dataStoreAccessor: ReadOnlyProperty<Context, DataStore<Preferences>>,
        context: Context,
    ): DataStore<Preferences> = dataStoreAccessor.getValue(context, PreferencesStore.Companion::dataStoreAccessor)
}
