/*
 * Converts each handler ad event into an AD-category analytics event and sends it through the
 * session. Ad details come from ImaAnalyticsPropsFactory, which fills them from the event's adInfo
 * and the session. The event type picks the action name, and the session's referring fields fill
 * the referring props. emit only forwards to track, so a flow of ad events can be collected
 * straight into the tracker.
 */
package ads.ima.analytics

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns handler ad events into analytics events in the AD category and sends them through the
 * session; as the collector of the session's ad events, it tracks each one.
 */
class AdEventTracker(
    private val session: ImaAdsSession
) : FlowCollector<BlazeImaAdEvent> {
    /**
     * Collecting a flow into this tracker sends one analytics event per ad event, in arrival
     * order.
     */
    override suspend fun emit(value: BlazeImaAdEvent) = track(value)

    /**
     * Runs synchronously and returns once sendEvent returns, so tracking needs no coroutine.
     */
    fun track(event: BlazeImaAdEvent) {
        // When adInfo is null, every ad-specific field is null, but the event is still sent with
        // the session-level fields.
        val imaProps = ImaAnalyticsPropsFactory.createImaProps(
            session = session,
            adId = event.adInfo?.adId,
            adTitle = event.adInfo?.adTitle,
            adDescription = event.adInfo?.adDescription,
            adSystem = event.adInfo?.adSystem,
            adDuration = event.adInfo?.adDuration,
            isSkippable = event.adInfo?.isSkippable,
            skipTimeOffset = event.adInfo?.skipTimeOffset,
            advertiserName = event.adInfo?.advertiserName
        )
        // A when used as a value must be exhaustive, so a new BlazeIMAHandlerEventType constant
        // stops compilation until it is mapped here.
        val eventActionName = when (event.type) {
            BlazeIMAHandlerEventType.ALL_ADS_COMPLETED -> EventActionName.IMA_ALL_ADS_COMPLETED
            BlazeIMAHandlerEventType.AD_COMPLETED -> EventActionName.IMA_AD_COMPLETED
            BlazeIMAHandlerEventType.AD_CLICKED -> EventActionName.IMA_AD_CLICKED
            BlazeIMAHandlerEventType.AD_LOADED -> EventActionName.IMA_AD_LOADED
            BlazeIMAHandlerEventType.AD_PAUSED -> EventActionName.IMA_AD_PAUSED
            BlazeIMAHandlerEventType.AD_RESUMED -> EventActionName.IMA_AD_RESUMED
            BlazeIMAHandlerEventType.AD_SKIPPED -> EventActionName.IMA_AD_SKIPPED
            BlazeIMAHandlerEventType.AD_STARTED -> EventActionName.IMA_AD_STARTED
            BlazeIMAHandlerEventType.AD_TAPPED -> EventActionName.IMA_AD_TAPPED
            BlazeIMAHandlerEventType.AD_FIRST_QUARTILE -> EventActionName.IMA_AD_FIRST_QUARTILE
            BlazeIMAHandlerEventType.AD_MIDPOINT -> EventActionName.IMA_AD_MIDPOINT
            BlazeIMAHandlerEventType.AD_THIRD_QUARTILE -> EventActionName.IMA_AD_THIRD_QUARTILE
            BlazeIMAHandlerEventType.AD_REQUESTED -> EventActionName.IMA_AD_REQUESTED
        }

        // Each referring field is read from the session at send time, so the event carries the
        // values current when track runs.
        session.sendEvent(
            event = AnalyticsEvent.defaultEvent(
                actionName = eventActionName,
                eventCategoryType = EventCategoryType.AD,
                referring = AnalyticsPropsReferring(
                    widgetId = session.referringId,
                    widgetType = session.widgetType?.value,
                    page = session.referringStory
                ),
                ad = imaProps
            )
        )
    }
}
