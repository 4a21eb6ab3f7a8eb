package app.broadcast

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.PlayableItem
import p5.k0_2

/**
 * A player listener that forwards playback errors to a callback function.
 *
 * Errors are forwarded only while [source] is the player's current media item.
 *
 * @param source The [PlayableItem] this listener belongs to.
 * @param playerHolder The [PlayerHolder] that holds the player instance.
 * @param callback A function to be called when a playback error occurs.
 */
public class PlayerErrorForwarder(
    private val source: PlayableItem,
    private val playerHolder: PlayerHolder,
    private val callback: (PlaybackException) -> Unit,
) : k0_2 {

    /**
     * Listener callback that passes the error on, but only while this item is the player's current
     * one, so errors of other items sharing the player are dropped.
     */
    override fun i(error: PlaybackException) {
        runCatching {
            // A missing current item makes the right side null, which never equals the item id, so
            // nothing is forwarded.
            if (source.itemId != (playerHolder.player as Player).currentMediaItem?.mediaId) return@runCatching
            callback(error)
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
