/*
 * Clears the cache, finishes the reset, then clears the stored job.
 */
package app.state2

internal suspend fun ScreenState.resetState() {
    clearCache()
    finishReset()
    job = null
}
