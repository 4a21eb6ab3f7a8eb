/*
 * Waits the given milliseconds, then runs a threshold-checked activity post, reporting any
 * exception to the global catcher instead of throwing.
 */
package app.sync

import com.ixsafen.blazesdk.shared.BlazeSDK

import kotlinx.coroutines.delay

internal class DelayedPostTask(private val delay: Long) {
    suspend fun run() {
        delay(delay)
        try {
            ActivitySyncHelper.postUserActivity()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
