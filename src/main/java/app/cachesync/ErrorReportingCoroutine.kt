/*
 * Waits for the SDK to be ready, then prepares and runs pending RetryScheduler work in that order.
 * Any throwable along the way goes to the SDK's global catcher.
 */
package app.cachesync

import app.session.SdkInitializer
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ErrorReportingCoroutine {
    suspend operator fun invoke() {
        try {
            SdkInitializer.awaitReadyWithTimeout()
            RetryScheduler.prepare()
            RetryScheduler.runPending()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }
}
