/*
 * Moves playback forward by the given amount, capped at the duration. It does nothing without a
 * player and hands any exception to the SDK's global catcher.
 */
package videos.player

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.min

internal class SeekForwardByFunction(
    private val controller: VideoPlayerViewModel,
) : (Long) -> Unit {
    override fun invoke(newPosition: Long) {
        val playerHolder = controller.player ?: return

        runCatching {
            playerHolder.seekTo(
                min(
                    playerHolder.player.currentPosition + newPosition,
                    playerHolder.player.duration
                )
            )
        }.onFailure { error -> BlazeSDK.globalThrowableCatcher(error, null) }
    }
}
