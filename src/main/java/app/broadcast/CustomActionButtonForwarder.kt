package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * A function that forwards custom action button trigger events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class CustomActionButtonForwarder(
    private val receiver: BlazePlayerSourceDelegate,
) : Function3<@ParameterName(name = "type") BlazePlayerType, @ParameterName(name = "playerItemId") String?, @ParameterName(name = "params") BlazePlayerCustomActionButtonParams, Unit> {
    /**
     * Hands the button params to the delegate unchanged; a null player item id passes through, and
     * nothing catches exceptions thrown by the delegate.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?, params: BlazePlayerCustomActionButtonParams) {
        receiver.onTriggerCustomActionButton(
            type, playerItemId,
            params,
        )
    }
}
