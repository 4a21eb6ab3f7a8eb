package app.cachesync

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
}
