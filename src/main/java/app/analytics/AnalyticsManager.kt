package app.analytics

import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent

/**
 * Sends the kit's own analytics events (the app coming back or pausing) on the kit's analytics
 * hand-off, beside the players' events ([BaseMomentsViewModel.analyticsEvents]).
 */
internal object AnalyticsManager {

    suspend fun sendEvent(event: AnalyticsEvent) = BaseMomentsViewModel.analyticsEvents.emit(event)
}
