/*
 * Runs the callback from e only when source is the player's current media item and reason equals
 * 5.
 */
package app.broadcast

import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.PlayableItem
import p5.k0_2

public class PlayWhenReadyForwarder(
    private val source: PlayableItem,
    private val playerHolder: PlayerHolder,
    private val callback: () -> Unit,
) : k0_2 {

    override fun e(reason: Int, value: Boolean) {
        val playerId = source.itemId
        val currentPlayerId = (playerHolder.player as Player).currentMediaItem?.mediaId

        // The item and reason checks sit outside runCatching, so only a throw from callback
        // reaches BlazeSDK.globalThrowableCatcher.
        if (playerId == currentPlayerId && reason == 5) {
            runCatching {
                callback()
            }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
        }
    }
}
