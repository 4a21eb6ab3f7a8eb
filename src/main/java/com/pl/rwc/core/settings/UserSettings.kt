/*
 * Each property reads from and writes to the rwc_user_settings preferences on every access, with
 * no cached copy, and each setter applies its edit asynchronously. The favourite team is stored as
 * two keys, an id and a name, which are read back together into one FavouriteTeam.
 */
package com.pl.rwc.core.settings

import android.content.Context
import com.pl.rwc.core.data.model.FavouriteTeam

/** The user's choices (favourite team, notifications), kept in the app's shared preferences. */
class UserSettings(context: Context) {

    private val preferences = context.getSharedPreferences("rwc_user_settings", Context.MODE_PRIVATE)

    var favouriteTeam: FavouriteTeam
        get() = FavouriteTeam(
            preferences.getLong(KEY_TEAM_ID, NO_TEAM).takeIf { it != NO_TEAM },
            preferences.getString(KEY_TEAM_NAME, null),
        )
        set(value) {
            // A null id is written as -1 and a stored -1 reads back as null, so -1 always means no
            // team.
            preferences.edit()
                .putLong(KEY_TEAM_ID, value.id ?: NO_TEAM)
                .putString(KEY_TEAM_NAME, value.name)
                .apply()
        }

    /** The ids of the teams the user follows (the on-boarding's followed-teams step). */
    var followedTeams: Set<String>
        get() = preferences.getStringSet(KEY_FOLLOWED_TEAMS, null).orEmpty()
        set(value) = preferences.edit().putStringSet(KEY_FOLLOWED_TEAMS, value).apply()

    /**
     * Both notification switches read true until they are first set.
     */
    var generalNotifications: Boolean
        get() = preferences.getBoolean(KEY_GENERAL_NOTIFICATIONS, true)
        set(value) = preferences.edit().putBoolean(KEY_GENERAL_NOTIFICATIONS, value).apply()

    var teamNotifications: Boolean
        get() = preferences.getBoolean(KEY_TEAM_NOTIFICATIONS, true)
        set(value) = preferences.edit().putBoolean(KEY_TEAM_NOTIFICATIONS, value).apply()

    private companion object {
        // The id sentinel; both the getter and the setter of favouriteTeam depend on this one
        // value.
        const val NO_TEAM = -1L
        const val KEY_TEAM_ID = "favourite_team_id"
        const val KEY_TEAM_NAME = "favourite_team_name"
        const val KEY_FOLLOWED_TEAMS = "followed_teams"
        const val KEY_GENERAL_NOTIFICATIONS = "general_notifications"
        const val KEY_TEAM_NOTIFICATIONS = "team_notifications"
    }
}
