package app.broadcast

import android.content.Context
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the players' events to the host's delegate of the source (widget, entry point or
 * container) that opened them: each source registers its delegate under its broadcaster id, and
 * a player names that id when it reports. The entry points' id is given to the delegate as no
 * source id, as the broadcast handler does.
 */
object BlazePlayerDelegate {

    private const val ENTRY_POINTS_ID = "entry_points_broadcast_id"

    private class Registration(val delegate: BlazePlayerSourceDelegate, val domain: ErrorDomain)

    private val delegates = ConcurrentHashMap<String, Registration>()

    /** Keeps [delegate] for the players opened by [broadcasterId]; a null delegate removes it. */
    @JvmStatic
    fun register(broadcasterId: String, delegate: BlazePlayerSourceDelegate?, domain: ErrorDomain, context: Context?) {
        if (delegate == null) delegates.remove(broadcasterId) else delegates[broadcasterId] = Registration(delegate, domain)
    }

    /** The delegate kept for [broadcasterId] (the entry points' when null). */
    fun delegateOf(broadcasterId: String?): BlazePlayerSourceDelegate? = delegates[broadcasterId ?: ENTRY_POINTS_ID]?.delegate

    @JvmStatic
    fun unregister(broadcasterId: String) {
        delegates.remove(broadcasterId)
    }

    @JvmStatic
    fun sendPlayerEvent(playerType: BlazePlayerType, sessionId: String?, playerEvent: BlazePlayerEvent) =
        dispatch(sessionId) { PlayerEventForwarder(it).invoke(playerType, sourceId(sessionId), playerEvent) }

    @JvmStatic
    fun onPlayerAppeared(playerType: BlazePlayerType, sessionId: String?) =
        dispatch(sessionId) { PlayerAppearForwarder(it).invoke(playerType, sourceId(sessionId)) }

    @JvmStatic
    fun onPlayerDismissed(playerType: BlazePlayerType, sessionId: String?) =
        dispatch(sessionId) { PlayerDismissForwarder(it).invoke(playerType, sourceId(sessionId)) }

    private fun sourceId(broadcasterId: String?) = broadcasterId?.takeIf { it != ENTRY_POINTS_ID }

    // A delegate's failure goes to the kit's catcher, never back into the player.
    private inline fun dispatch(broadcasterId: String?, call: (BlazePlayerSourceDelegate) -> Unit) {
        val registration = delegates[broadcasterId ?: ENTRY_POINTS_ID] ?: return
        try {
            call(registration.delegate)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, registration.domain.name)
        }
    }
}
