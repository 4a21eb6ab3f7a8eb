package app.pending

import app.sync.ActivitySyncHelper
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * What the kit kept to send while it was starting: the user's activity stored since the last
 * sync (seen story pages, viewed moments).
 */
internal object PendingWork {
    /** Sends all of it, however little is stored (no batch threshold); a failure goes to the kit's catcher. */
    suspend fun flush() {
        try {
            ActivitySyncHelper.postUserActivity(0)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
