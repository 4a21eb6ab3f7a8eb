/*
 * Hands a delayed entry fetch to the retry scheduler; the given delay applies inside the fetch,
 * while the scheduler's own delay is fixed at one minute.
 */
package app.video.datasource

import app.cachesync.RetryScheduler
import java.util.concurrent.TimeUnit

class ScheduledEntryRetry(
    private val delayMs: Long,
    private val entryId: String
) {
    suspend operator fun invoke() {
        RetryScheduler.runWithRetry(
            delayMs = TimeUnit.MINUTES.toMillis(1),
            retries = 3,
            retryCallback = DelayedEntryVideoFetch(delayMs, entryId)::invoke
        )
    }
}
