/*
 * Runs the callback from u only while source is the player's current media item, matching itemId
 * against mediaId; any throw goes to BlazeSDK.globalThrowableCatcher.
 */
package app.broadcast

import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.PlayableItem
import p5.k0_2

public class FirstFrameForwarder(
    private val source: PlayableItem,
    private val playerHolder: PlayerHolder,
    private val callback: () -> Unit,
) : k0_2 {

    override fun u() {
        runCatching {
            if (source.itemId != (playerHolder.player as Player).currentMediaItem?.mediaId) return@runCatching
            callback()
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
