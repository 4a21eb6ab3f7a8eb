/*
 * Reports position and duration to the callback about every 10 ms, but only while source is the
 * current media item and the duration is not negative.
 */
package app.broadcast

import content.show.PlayableItem
import kotlinx.coroutines.delay
import y5.a0_2
import kotlin.time.Duration.Companion.milliseconds
import androidx.media3.common.Player

public class ProgressPoller(
    private val playerHolder: PlayerHolder,
    private val source: PlayableItem,
    private val callback: (Long, Long) -> Unit,
) {
    public suspend fun poll() {
        // The loop has no exit; it ends only when the calling coroutine is cancelled, which delay
        // observes.
        while (true) {
            if ((playerHolder.player as a0_2).duration >= 0) {
                if (source.itemId == (playerHolder.player as Player).currentMediaItem?.mediaId) {
                    val position = playerHolder.player.u()
                    val duration = playerHolder.player.duration
                    callback(position, duration)
                }
            }

            delay(10.milliseconds)
        }
    }
}
