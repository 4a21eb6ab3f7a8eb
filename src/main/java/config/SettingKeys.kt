package config

import androidx.datastore.preferences.core.stringPreferencesKey

/** The keys of the app's settings in its preferences store. */
object SettingKeys {
    /** The settings mode, stored as its name. */
    val KEY_SETTINGS_MODE = stringPreferencesKey("settings_mode")
}
