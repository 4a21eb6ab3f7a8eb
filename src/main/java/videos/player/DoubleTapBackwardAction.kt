/*
 * Handles a double-tap backward seek by recording seek type, direction and playback positions
 * around a SeekBackwardRef call with the backward skip length, then reporting it via trackSeek.
 */
package videos.player

import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType

internal class DoubleTapBackwardAction(
    private val controller: VideoPlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        val direction = VideoSeekDirection.BACKWARD
        // The backward seek distance is the controller's backward skip length.
        val seekAmount = controller.skipBackwardMillis
        val seekFunction = SeekBackwardRef(controller)
        controller.seekType = VideoSeekType.DOUBLE_TAP
        controller.seekDirection = direction
        // The start position must be read before the seek and the end after it, so that trackSeek
        // sees both.
        controller.seekStartPosition = controller.currentPlaybackPosition()
        seekFunction(seekAmount)
        controller.seekEndPosition = controller.currentPlaybackPosition()
        controller.trackSeek()
    }
}
