package settings

import android.content.SharedPreferences
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import prefs.PrefsStore

/**
 * The app's settings as the main screen's menu reads them (the "settings" preferences the
 * onboarding writes): the favourite team under "favorite_team", "" when none is chosen.
 */
class AppPreferences(private val settings: PrefsStore) {

    /** Watches the settings' values. */
    val store = SettingsObserver(settings.preferences)

    fun getFavouriteTeam(refresh: Boolean): String = settings.getString(FAVORITE_TEAM, "") ?: ""

    /** The favourite team's id, "" when none (the main screen's tab flags read it). */
    fun getFavoriteTeamId(refresh: Boolean): String = getFavouriteTeam(refresh)

    fun setFavouriteTeam(teamId: String) = settings.putString(FAVORITE_TEAM, teamId)

    /** A team stored by its code in lower case (as older versions did) is stored by its upper-case code. */
    fun migrateFavouriteTeam(value: String?) {
        if (value != null && value != value.uppercase(Locale.ROOT) && value.none { it.isDigit() }) {
            setFavouriteTeam(value.uppercase(Locale.ROOT))
        }
    }

    companion object {
        const val FAVORITE_TEAM = "favorite_team"
    }
}

/** Emits a setting's value now and at each change of it. */
class SettingsObserver(private val preferences: SharedPreferences) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observe(key: String, type: KClass<T>): Flow<T?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(preferences.all[key] as T?)
        }
        trySend(preferences.all[key] as T?)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
