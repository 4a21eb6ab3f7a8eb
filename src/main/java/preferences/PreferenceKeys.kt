package preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.PreferencesStore

/**
 * The keys of the app's preferences store (`datastore.PreferencesStore`'s "store"), under the names
 * that store keeps them.
 */
object PreferenceKeys {
    val onBoardingKey = booleanPreferencesKey("completed_on_boarding")

    /** The selected team's id, "" while none is chosen (the app's settings call it "favorite_team"). */
    val teamSelectedKey = stringPreferencesKey("favorite_team")

    val showOneTrust = booleanPreferencesKey("show_one_trust")

    val themeKey = PreferencesStore.themeKey
}
