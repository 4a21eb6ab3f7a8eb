package prefs

import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Key-value settings over SharedPreferences that can be watched: [observe] emits the key's value
 * now and again after each change to it.
 */
class PreferenceStore(val preferences: SharedPreferences) {

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, type: KClass<T>): T? =
        preferences.all[key]?.takeIf { type.isInstance(it) } as T?

    fun <T : Any> observe(key: String, type: KClass<T>): Flow<T?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(get(key, type))
        }
        trySend(get(key, type))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
