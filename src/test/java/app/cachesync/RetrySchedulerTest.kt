/*
 * Checks RetryScheduler.runPending. Each cache in its shared caches list is started with its own
 * intervalMillis, in list order, and a cache whose start throws does not stop the next one. The
 * list is process-wide, so it is cleared before and after the run.
 */
package app.cachesync

import app.cache.Cache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RetrySchedulerTest {
    @Test
    fun runPendingRunsEachQueuedJobAfterItsIntervalAndAFailureDoesNotStopTheNext() = runBlocking {
        val started = mutableListOf<Pair<String, Long>>()
        fun cache(name: String, fails: Boolean) = object : Cache {
            // The interval is the name's length: "pull" gives 4 and "post!" gives 5, which are the
            // numbers in the expected pairs.
            override val intervalMillis = name.length.toLong()
            override suspend fun start(intervalMillis: Long): Job {
                started += name to intervalMillis
                if (fails) throw IllegalStateException(name)
                return CompletableDeferred(Unit)
            }
        }
        RetryScheduler.caches.clear()
        RetryScheduler.caches += listOf(cache("pull", true), cache("post!", false))
        RetryScheduler.runPending()
        RetryScheduler.caches.clear()
        // "post!" was started even though "pull" threw before it, so runPending catches each
        // failure and goes on to the next cache.
        assertEquals(listOf("pull" to 4L, "post!" to 5L), started)
    }
}
