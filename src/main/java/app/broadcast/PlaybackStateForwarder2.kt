/*
 * Turns the Int passed to h into a PlaybackState for the current media item and forwards it,
 * holding buffering reports back through the holder's shared stateJob.
 */
package app.broadcast

import com.ixsafen.blazesdk.shared.BlazeSDK
import playback.PlaybackState
import content.show.PlayableItem
import kotlinx.coroutines.delay
import p5.k0_2
import androidx.media3.common.Player

public class PlaybackStateForwarder2(
    private val source: PlayableItem,
    private val holder: PlayerHolder,
    private val callback: (PlaybackState) -> Unit,
) : k0_2 {

    override fun h(state: Int) {
        val holder = holder
        runCatching {
            if (source.itemId != (holder.player as Player).currentMediaItem?.mediaId) return@runCatching
            val state = PlaybackState.values().find { it.code == state } ?: return@runCatching
            val cb = callback
            // Any recognised state for the current item cancels a pending buffering report, so
            // buffering at 0 ms followed by ready at 300 ms delivers only ready. Unknown codes
            // return before this line and leave a pending report in place.
            holder.stateJob?.cancel()
            holder.stateJob = null
            if (state == PlaybackState.STATE_BUFFERING) {
                // Buffering is reported only if no other state arrives within 700 ms
                holder.stateJob = BlazeSDK.dispatchOnIO {
                    delay(700)
                    cb(state)
                }
            } else {
                cb(state)
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
