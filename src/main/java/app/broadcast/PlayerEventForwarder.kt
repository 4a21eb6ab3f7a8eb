package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A function that forwards player events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class PlayerEventForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function3<BlazePlayerType, String?, BlazePlayerEvent, Unit> {
    /**
     * Relays every player event to the delegate without filtering; a null player item id is passed
     * through, and delegate exceptions are not caught.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?, playerEvent: BlazePlayerEvent) {
        receiver.onPlayerEventTriggered(type, playerItemId, playerEvent)
    }
}
