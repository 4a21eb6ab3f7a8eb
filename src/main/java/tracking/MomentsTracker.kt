package tracking

import android.util.Log

/**
 * Tracks the moments the user watched. No analytics service is part of this build, so each
 * tracked moment is written to the log.
 */
object MomentsTracker {

    /** False when the host app turned the tracking of watched moments off. */
    var trackingEnabled: Boolean = true

    fun trackMoment(momentId: String?) {
        if (!trackingEnabled || momentId == null) return
        Log.i("MomentsTracker", "moment $momentId watched")
    }
}
