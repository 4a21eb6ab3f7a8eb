/*
 * Reads and writes string preferences by key through the given SharedPreferences.
 */
package prefs

import android.content.SharedPreferences

class PrefsStore(
    val preferences: SharedPreferences
) {
    fun getString(
        key: String,
        defaultValue: String?
    ): String? {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun putString(
        key: String?,
        value: String?
    ) {
        // apply() saves asynchronously and does not report whether the write failed.
        preferences.edit().putString(key, value).apply()
    }
}
