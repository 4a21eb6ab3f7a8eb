package storage

import android.content.Context
import android.content.SharedPreferences

/** The connection states the health data kit keeps between runs, one entry a connection key. */
class StorageManager(private val context: Context) {
    fun getSpikePreferences(): SharedPreferences =
        context.getSharedPreferences("spike_preferences", Context.MODE_PRIVATE)

    fun putSpikePreference(key: String, value: String) {
        getSpikePreferences().edit().putString(key, value).apply()
    }

    fun removeSpikePreferencesKey(key: String) {
        getSpikePreferences().edit().remove(key).apply()
    }
}
