/*
 * Waits the given milliseconds, then pulls user activity from the server into local storage,
 * reporting any exception to the global catcher.
 */
package app.sync

import com.ixsafen.blazesdk.shared.BlazeSDK

import kotlinx.coroutines.delay

internal class DelayedSyncTask(private val delay: Long) {
    suspend fun run() {
        delay(delay)
        try {
            ActivitySyncRepository.syncUserActivity()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
