package app.pending

import app.sync.ActivitySyncHelper

/**
 * What the kit kept to send while it was starting: the user's activity stored since the last
 * sync (seen story pages, viewed moments).
 */
internal object PendingWork {
    /** Sends all of it, however little is stored (no batch threshold). */
    suspend fun flush() = ActivitySyncHelper.postUserActivity(0)
}
