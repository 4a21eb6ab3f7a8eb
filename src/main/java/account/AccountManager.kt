package account

import prefs.PreferenceStore

/**
 * The signed-in user's choices kept on the device: the favourite team is stored under
 * [FAVORITE_TEAM] in [preferences], where the team screens watch it.
 */
class AccountManager(val preferences: PreferenceStore) {

    fun setFavoriteTeam(teamId: String) {
        preferences.putString(FAVORITE_TEAM, teamId)
    }

    companion object {
        const val FAVORITE_TEAM = "favorite_team"
    }
}
