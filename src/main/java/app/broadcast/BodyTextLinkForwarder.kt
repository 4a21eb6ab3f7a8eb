package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType

/**
 * A function that forwards body text link trigger events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class BodyTextLinkForwarder(
    private val receiver: BlazePlayerSourceDelegate,
) : Function3<@ParameterName(name = "type") BlazePlayerType, @ParameterName(name = "playerItemId") String?, @ParameterName(name = "actionUrl") String, BlazeLinkActionHandleType> {
    /**
     * The delegate's returned handle type is passed back unchanged, so it alone decides how the
     * body text link is handled; the player item id may be null.
     */
    override fun invoke(type: BlazePlayerType, playerItemId: String?, actionUrl: String): BlazeLinkActionHandleType {
        return receiver.onTriggerPlayerBodyTextLink(
            type,
            playerItemId,
            actionUrl,
        )
    }
}
