/*
 * Starts the cache at its own interval and suspends until that job finishes, ignoring ordinary
 * failures.
 */
package app.cachesync

import app.cache.Cache
import kotlin.coroutines.cancellation.CancellationException

internal class RetryingCacheCoroutine(
    private val cache: Cache,
) {
    suspend operator fun invoke() {
        try {
            cache.start(cache.intervalMillis).join()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
