package app.cachesync

import app.cache.Cache
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the kit's background work that is retried: each retry runs in [scope] and is held in
 * [pendingRetries] until it ends, so that pausing the app cancels what is still waiting.
 */
object RetryScheduler {
    /** The scope the scheduler's work runs in; one failing job doesn't cancel the others. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A retry still waiting or running; [job] is what cancels it. */
    class PendingRetry {
        var job: Job? = null
    }

    @JvmField
    val pendingRetries: MutableList<PendingRetry> = Collections.synchronizedList(mutableListOf())

    /**
     * Starts [retryCallback] in [scope], tried up to [retries] times with [delayMs] between the tries;
     * an error left after the last try goes to the kit's error catcher.
     */
    fun runWithRetry(delayMs: Long, retries: Int, retryCallback: suspend () -> Unit) {
        val pending = PendingRetry()
        pendingRetries.add(pending)
        pending.job = scope.launch {
            try {
                retry(retries, delayMs, retryCallback)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            } finally {
                pendingRetries.remove(pending)
            }
        }
    }

    /**
     * Runs [block] until it succeeds, at most [retryCount] times, waiting [delayMillis] after each
     * failure; the last failure is thrown when no try succeeds.
     */
    suspend fun retry(retryCount: Int, delayMillis: Long, block: suspend () -> Any?): Any? {
        var lastError: Throwable? = null
        for (attempt in 0 until retryCount) {
            try {
                return block()
            } catch (t: Throwable) {
                lastError = t
                if (attempt < retryCount - 1) delay(delayMillis)
            }
        }
        throw lastError ?: IllegalArgumentException("retryCount must be positive: $retryCount")
    }

    /** The user-activity jobs [runPending] runs, in order: pulling the user's activity, then posting. */
    @JvmField
    val caches: MutableList<Cache> = Collections.synchronizedList(mutableListOf())

    /** Queues the kit's user-activity jobs for [runPending], once each. */
    fun prepare() {
        caches.clear()
        caches.add(Cache.ActivityPull)
        caches.add(Cache.ActivityPost)
    }

    /** Runs each queued job in turn after its interval and waits for it; a failing job doesn't stop the next. */
    @JvmStatic
    suspend fun runPending() {
        for (cache in caches.toList()) {
            RetryingCacheCoroutine(cache)()
        }
    }

    /** Runs [cache]'s job at once, without its interval, and waits for it. */
    suspend fun flush(cache: Cache) {
        cache.start(0L).join()
    }
}
