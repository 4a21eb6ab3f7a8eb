/*
 * Checks BlazePlayerDelegate's routing. A delegate registered under a source id receives that
 * source's player events and dismissals. A null source id reaches the delegate registered as
 * "entry_points_broadcast_id", and an unregistered id reaches none. A delegate that throws does
 * not break the sender: the error goes to BlazeSDK.globalThrowableCatcher, with the registered
 * ErrorDomain's name as the message. Registrations are process-wide, so clear() unregisters every
 * id the tests use.
 */
package app.broadcast

import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BlazePlayerDelegateTest {

    /**
     * Records each call as one string of its arguments. With fail set, events throw before
     * anything is recorded, but dismissals are still recorded.
     */
    private class Recorder(private val fail: Boolean = false) : BlazePlayerEntryPointDelegate {
        val calls = mutableListOf<String>()

        override fun onPlayerEventTriggered(playerType: BlazePlayerType, sourceId: String?, event: BlazePlayerEvent) {
            if (fail) throw IllegalStateException("host failed")
            calls += "$playerType $sourceId $event"
        }

        override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
            calls += "dismiss $playerType $sourceId"
        }
    }

    /**
     * One event object is shared, so its toString can be matched inside the recorded strings.
     */
    private val start = BlazePlayerEvent.OnStoryStart(OnStoryStartParams("story-1"))

    @After
    fun clear() {
        listOf("widget-1", "widget-2", "entry_points_broadcast_id").forEach(BlazePlayerDelegate::unregister)
    }

    @Test
    fun aPlayersEventsReachTheDelegateOfTheSourceThatOpenedIt() {
        val widget = Recorder()
        val entryPoints = Recorder()
        BlazePlayerDelegate.register("widget-1", widget, ErrorDomain.WIDGET, null)
        BlazePlayerDelegate.register("entry_points_broadcast_id", entryPoints, ErrorDomain.ENTRY_POINT, null)

        BlazePlayerDelegate.sendPlayerEvent(BlazePlayerType.STORIES, "widget-1", start)
        BlazePlayerDelegate.onPlayerDismissed(BlazePlayerType.STORIES, "entry_points_broadcast_id")
        // A player with no source reports to the entry points; a source nobody registered, to no one.
        BlazePlayerDelegate.sendPlayerEvent(BlazePlayerType.MOMENTS, null, start)
        BlazePlayerDelegate.sendPlayerEvent(BlazePlayerType.MOMENTS, "widget-2", start)

        assertEquals(listOf("STORIES widget-1 $start"), widget.calls)
        // Both the dismissal and the event with no source reached the entry-points recorder, in
        // call order. widget-2 has no delegate, so that event shows up in neither list.
        assertEquals(listOf("dismiss STORIES null", "MOMENTS null $start"), entryPoints.calls)
    }

    @Test
    fun aDelegateThatThrowsIsReportedToTheKitNotToThePlayer() {
        val caught = mutableListOf<Pair<String?, String?>>()
        val catcher = BlazeSDK.globalThrowableCatcher
        BlazeSDK.globalThrowableCatcher = { error, message -> caught += error.message to message }
        // try/finally puts the original catcher back even if register or sendPlayerEvent throws.
        try {
            BlazePlayerDelegate.register("widget-1", Recorder(fail = true), ErrorDomain.WIDGET, null)
            BlazePlayerDelegate.sendPlayerEvent(BlazePlayerType.VIDEOS, "widget-1", start)
        } finally {
            BlazeSDK.globalThrowableCatcher = catcher
        }
        // The catcher received the delegate's message together with WIDGET, the domain given at
        // registration. sendPlayerEvent returned normally, since the exception never left the
        // router.
        assertEquals(listOf<Pair<String?, String?>>("host failed" to "WIDGET"), caught)
    }
}
