// The stories kit's stored settings: the API
// key, environment, current and default user and the synced flag, in the kit's shared preferences
// through prefs.PrefsStore, once the content provider has set it up.
package com.torsano.data.prefs

import prefs.PrefsStore

import android.content.Context
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.UserInput
import kotlinx.serialization.json.Json
import logging.LoggingService
import logging.log

/**
 * Holds the kit's stored values. setup must run before any property or method is used, because
 * store is lateinit and reading it earlier throws UninitializedPropertyAccessException. logging
 * stays null until setup, and clear then skips its log line.
 */
class PrefsService {
    private lateinit var store: PrefsStore
    private var logging: LoggingService? = null

    fun setup(context: Context, loggingService: LoggingService) {
        store = PrefsStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
        logging = loggingService
    }

    /**
     * Reads as an empty string when no key is stored, because orEmpty turns a null result into "".
     */
    var apiKey: String
        get() = store.getString(KEY_API_KEY, "").orEmpty()
        set(value) = store.putString(KEY_API_KEY, value)

    /**
     * A missing or unknown name falls back to PRODUCTION. For example, a stored name that matches
     * none of the enum's names reads as PRODUCTION.
     */
    var environment: Environment
        get() = store.getString(KEY_ENVIRONMENT, null)
            ?.let { name -> Environment.values().firstOrNull { it.name == name } }
            ?: Environment.PRODUCTION
        set(value) = store.putString(KEY_ENVIRONMENT, value.name)

    /**
     * Kept as UserInput JSON. Setting null passes null to the store instead of JSON.
     */
    var user: UserInput?
        get() = readUser(KEY_USER)
        set(value) = writeUser(KEY_USER, value)

    var defaultUser: UserInput?
        get() = readUser(KEY_DEFAULT_USER)
        set(value) = writeUser(KEY_DEFAULT_USER, value)

    /**
     * Goes to the SharedPreferences directly rather than through the string helpers.
     * SharedPreferences.apply writes asynchronously.
     */
    var userActivitySynced: Boolean
        get() = store.preferences.getBoolean(KEY_ACTIVITY_SYNCED, false)
        set(value) = store.preferences.edit().putBoolean(KEY_ACTIVITY_SYNCED, value).apply()

    /** The settings JSON last fetched, read back by a reload. */
    var settings: String?
        get() = store.getString(KEY_SETTINGS, null)
        set(value) = store.putString(KEY_SETTINGS, value)

    /**
     * Gives other stores, such as UserAttributesSharedPrefs, raw string access with no default.
     */
    fun getString(key: String): String? = store.getString(key, null)

    fun putString(key: String, value: String?) = store.putString(key, value)

    /** Empties the user's data; the API key, environment and default user stay. */
    fun clear() {
        // Reads the three kept keys before the wipe so they can be written back. The commit makes
        // the clear synchronous before the restores run. The user, the synced flag, the settings
        // and any raw keys are all gone afterward. A kept key that had no value stays absent.
        val kept = listOf(KEY_API_KEY, KEY_ENVIRONMENT, KEY_DEFAULT_USER).associateWith { store.getString(it, null) }
        store.preferences.edit().clear().commit()
        kept.forEach { (key, value) -> if (value != null) store.putString(key, value) }
        logging?.let { log(it, "prefs cleared") }
    }

    /**
     * Throws if the stored text does not decode as UserInput. Nothing here catches it.
     */
    private fun readUser(key: String): UserInput? =
        store.getString(key, null)?.let { Json.decodeFromString(UserInput.serializer(), it) }

    private fun writeUser(key: String, value: UserInput?) =
        store.putString(key, value?.let { Json.encodeToString(UserInput.serializer(), it) })

    private companion object {
        const val PREFS_NAME = "storyteller_prefs"
        const val KEY_API_KEY = "apiKey"
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_USER = "user"
        const val KEY_DEFAULT_USER = "defaultUser"
        const val KEY_ACTIVITY_SYNCED = "userActivitySynced"
        const val KEY_SETTINGS = "settings"
    }
}
