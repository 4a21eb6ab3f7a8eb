package config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.actions.StateFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The app's settings in a preferences [store]: [mode] emits the stored settings mode as a [SettingValue]. */
class Settings(val store: DataStore<Preferences>) {
    val mode: Flow<Any?>
        get() = flow { store.data.collect(StateFlowMapper(this, this@Settings)) }
}
