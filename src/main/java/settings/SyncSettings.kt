package settings

/**
 * The user's activity sync settings in the app configuration: how long the sync waits before it
 * runs, as the back end sends it (text, e.g. "120"); a missing or non-numeric value leaves the
 * app's default.
 */
data class SyncSettings(
    @JvmField val syncInterval: String? = null,
)
