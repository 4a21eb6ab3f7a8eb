package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A function that forwards player dismiss events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class PlayerDismissForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function2<BlazePlayerType, String?, Unit> {
    /**
     * Passes the dismiss event straight to the delegate unchanged; any exception thrown by the
     * delegate propagates to whoever invoked this function.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?) {
        receiver.onPlayerDidDismiss(type, playerItemId)
    }
}
