package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * A function that forwards data load complete events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class DataLoadCompleteForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function4<BlazePlayerType, String?, Int, BlazeResult<Unit>, Unit> {
    /**
     * Forwards the load result and dataLen unchanged; no check is made on dataLen, so zero or
     * negative counts reach the delegate as given.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?, dataLen: Int, result: BlazeResult<Unit>) {
        receiver.onDataLoadComplete(type, playerItemId, dataLen, result)
    }
}
