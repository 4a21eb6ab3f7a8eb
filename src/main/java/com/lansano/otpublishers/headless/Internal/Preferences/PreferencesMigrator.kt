package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.SharedPreferences
import com.lansano.otpublishers.headless.cmp.StoredKeys

/**
 * Hands the kit's stored data ([StoredKeys.ALL]) of the default user on to a profile's store when
 * multi-profile is on: each key the profile does not hold yet is copied, so that the profile
 * starts from the data fetched before it was made active.
 */
class PreferencesMigrator(from: SharedPreferences, to: SharedPreferences) {
    init {
        val editor = to.edit()
        for ((key, value) in from.all) {
            if (key !in StoredKeys.ALL || to.contains(key)) continue
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
            }
        }
        editor.apply()
    }
}
