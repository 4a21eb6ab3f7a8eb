/*
 * Runs the fetch of moments for a timestamp and moment id through RetryScheduler.runWithRetry,
 * with a one-minute delay (60,000 ms) and a count of 3.
 */
package app.moments2

import app.cachesync.RetryScheduler
import java.util.concurrent.TimeUnit

internal class ScheduledMomentUpdate(
    private val timestamp: Long,
    private val momentId: String,
) {
    suspend operator fun invoke() {
        val delay = TimeUnit.MINUTES.toMillis(1L)
        RetryScheduler.runWithRetry(delay, 3) { FetchMomentsByEntryIdCoroutine(timestamp, momentId)() }
    }
}
