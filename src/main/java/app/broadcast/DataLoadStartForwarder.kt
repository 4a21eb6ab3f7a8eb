package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A function that forwards data load start events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class DataLoadStartForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function2<BlazePlayerType, String?, Unit> {
    /**
     * Forwards the load-start event unchanged to the delegate; a null player item id is passed
     * through as is, without any check.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?) {
        receiver.onDataLoadStarted(type, playerItemId)
    }
}
