package app.cachesync

import app.cache.Cache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class RetrySchedulerTest {
    @Test
    fun retryStopsAtTheFirstSuccess() = runBlocking {
        var tries = 0
        val result = RetryScheduler.retry(3, 1) {
            tries++
            if (tries < 2) throw IllegalStateException("try $tries")
            "done"
        }
        assertEquals("done", result)
        assertEquals(2, tries)
    }

    @Test
    fun retryThrowsTheLastErrorWhenNoTrySucceeds() = runBlocking {
        var tries = 0
        val last = IllegalStateException("last")
        try {
            RetryScheduler.retry(3, 1) {
                tries++
                throw if (tries == 3) last else IllegalStateException("try $tries")
            }
            fail("no error thrown")
        } catch (e: IllegalStateException) {
            assertSame(last, e)
        }
        assertEquals(3, tries)
    }

    @Test
    fun runPendingRunsEachQueuedJobAfterItsIntervalAndAFailureDoesNotStopTheNext() = runBlocking {
        val started = mutableListOf<Pair<String, Long>>()
        fun cache(name: String, fails: Boolean) = object : Cache {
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
        assertEquals(listOf("pull" to 4L, "post!" to 5L), started)
    }
}
