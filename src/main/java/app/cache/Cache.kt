package app.cache

import app.sync.PeriodicRefresh
import app.sync.SyncConfig
import kotlinx.coroutines.Job

/**
 * One of the kit's user-activity jobs that `app.cachesync.RetryScheduler` runs once the kit is
 * ready: [start] launches the job's run after the given delay and hands back its job.
 */
interface Cache {
    /** The delay the job waits before its run when the scheduler starts it. */
    val intervalMillis: Long

    suspend fun start(intervalMillis: Long): Job

    /** Pulls the user's activity from the server: SyncConfig's sync loop. */
    object ActivityPull : Cache {
        override val intervalMillis: Long
            get() = SyncConfig.defaultIntervalMillis.toLong()

        @Suppress("UNCHECKED_CAST")
        override suspend fun start(intervalMillis: Long): Job =
            (SyncConfig.defaultSyncLoop as suspend (Long) -> Any?)(intervalMillis) as Job
    }

    /** Posts the story and moment statuses stored on the device: the refresh loop. */
    object ActivityPost : Cache {
        override val intervalMillis: Long
            get() = SyncConfig.defaultIntervalMillis.toLong()

        @Suppress("UNCHECKED_CAST")
        override suspend fun start(intervalMillis: Long): Job =
            (PeriodicRefresh(null) as suspend (Long) -> Any?)(intervalMillis) as Job
    }
}
