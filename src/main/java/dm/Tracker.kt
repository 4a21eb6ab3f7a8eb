package dm

import com.torsano.Storyteller
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.UserActivity
import datasource.DataSourceRequest

/**
 * The analytics of one clips collection's session in the stories kit: the clips viewed and the
 * actions taken since the player showed, reported to the host's [Storyteller.storytellerDelegate]
 * while event tracking is on.
 */
class Tracker(private val request: DataSourceRequest) {
    var sessionViewCount: Int = 0
    var sessionActionCount: Int = 0
    var sessionStartTime: Long = System.currentTimeMillis()

    fun trackClosed(reason: ClosedReason) {
        if (!Storyteller.isEventTrackingEnabled()) return
        val activity = UserActivity(
            type = UserActivity.EventType.DISMISSED_CLIP,
            collection = request.collection,
            categoryId = request.currentCategory,
            dismissedReason = reason.serializedValue,
            clipsViewed = sessionViewCount,
            durationViewed = (System.currentTimeMillis() - sessionStartTime) / 1000f,
        )
        Storyteller.storytellerDelegate?.onUserActivityOccurred(activity.type, activity)
    }
}
