/*
 * Maps the Int passed to B onto the ErrorInfo entry with the same code and hands it to the
 * callback, but only while source is the player's current media item.
 */
package app.broadcast

import com.ixsafen.blazesdk.shared.BlazeSDK
import playback.ErrorInfo
import content.show.PlayableItem
import p5.k0_2
import p5.y_2
import androidx.media3.common.Player

public class PlaybackStateForwarder(
    private val source: PlayableItem,
    private val playerHolder: PlayerHolder,
    private val callback: (ErrorInfo) -> Unit,
) : k0_2 {

    override fun B(mediaItem: y_2?, state: Int) {
        if (source.itemId != (playerHolder.player as Player).currentMediaItem?.mediaId) return
        runCatching {
            // A code with no matching ErrorInfo entry is dropped without calling the callback.
            val state = ErrorInfo.values().find { it.code == state } ?: return@runCatching
            callback(state)
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
