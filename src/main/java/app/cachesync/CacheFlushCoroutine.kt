/*
 * Wraps a cache so that invoking this object hands that cache to RetryScheduler.flush.
 */
package app.cachesync

import app.cache.Cache

internal class CacheFlushCoroutine(
    private val cache: Cache,
) {
    suspend operator fun invoke() {
        RetryScheduler.flush(cache)
    }
}
