package storage

import prefs.PrefsStore

/**
 * The app's settings that screens write.
 */
class AppPreferences(private val settings: PrefsStore) {
    /** Kept under "notification_permission", where the app reads the permission state back. */
    fun setNotificationPermissionState(state: Int) {
        settings.preferences.edit().putInt("notification_permission", state).apply()
    }
}
