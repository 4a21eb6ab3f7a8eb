/*
 * Passes on only the type of each ad event to a collector that expects handler event types.
 */
package ads.ima.analytics

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventTypeCollector(private val collector: FlowCollector<BlazeIMAHandlerEventType>) :
    FlowCollector<BlazeImaAdEvent> {
    override suspend fun emit(value: BlazeImaAdEvent) {
        collector.emit(value.type)
    }
}
