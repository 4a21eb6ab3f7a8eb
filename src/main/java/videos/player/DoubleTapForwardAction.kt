/*
 * Handles a double-tap forward seek by recording seek type, direction and the playback positions
 * around a forward seek by the skip length, then reporting it through trackSeek.
 */
package videos.player

import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType

internal class DoubleTapForwardAction(
    private val controller: VideoPlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        val direction = VideoSeekDirection.FORWARD
        // The forward seek distance is the controller's forward skip length.
        val seekAmount = controller.skipForwardMillis
        val seekFunction = SeekForwardByFunction(controller)
        controller.seekType = VideoSeekType.DOUBLE_TAP
        controller.seekDirection = direction
        controller.seekStartPosition = controller.currentPlaybackPosition()
        // Without a player this seek does nothing, yet trackSeek still runs.
        seekFunction(seekAmount)
        controller.seekEndPosition = controller.currentPlaybackPosition()
        controller.trackSeek()
    }
}
