package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A function that forwards player appearance events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class PlayerAppearForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function2<BlazePlayerType, String?, Unit> {
    /**
     * Passes the appearance event straight to the delegate with the same arguments, adding no
     * filtering or error handling of its own here.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?) {
        receiver.onPlayerDidAppear(type, playerItemId)
    }
}
