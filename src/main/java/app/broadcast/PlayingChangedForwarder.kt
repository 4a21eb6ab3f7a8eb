/*
 * Forwards the isPlaying flag from L to the callback only while source is the player's current
 * media item; a throw goes to BlazeSDK.globalThrowableCatcher.
 */
package app.broadcast

import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.PlayableItem
import p5.k0_2

public class PlayingChangedForwarder(
    private val source: PlayableItem,
    private val playerHolder: PlayerHolder,
    private val callback: (Boolean) -> Unit,
) : k0_2 {

    override fun L(isPlaying: Boolean) {
        runCatching {
            if (source.itemId != (playerHolder.player as Player).currentMediaItem?.mediaId) return@runCatching
            callback(isPlaying)
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
