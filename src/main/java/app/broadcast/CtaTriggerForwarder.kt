package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A function that forwards CTA trigger events to a [BlazePlayerSourceDelegate].
 *
 * @param receiver The [BlazePlayerSourceDelegate] instance to forward events to.
 */
public class CtaTriggerForwarder(
    private val receiver: BlazePlayerSourceDelegate
) : Function4<@ParameterName(name = "type") BlazePlayerType, @ParameterName(name = "playerItemId") String?, @ParameterName(name = "ctaType") BlazeCTAActionType, @ParameterName(name = "actionValue") String, Boolean> {
    /**
     * Returns whatever the delegate decides about the CTA, unchanged, so the caller's handling
     * depends entirely on the delegate's answer. The player item id may be null.
     */
    override fun invoke(
        type: BlazePlayerType,
        playerItemId: String?,
        ctaType: BlazeCTAActionType,
        actionValue: String,
    ): Boolean {
        return receiver.onTriggerCTA(
            type, playerItemId,
            ctaType,
            actionValue,
        )
    }
}
