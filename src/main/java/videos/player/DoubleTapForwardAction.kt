package videos.player

import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType

internal class DoubleTapForwardAction(
    private val controller: VideoPlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        val direction = VideoSeekDirection.FORWARD
        // The forward seek distance comes from the controller's CTA dismiss delay value.
        val seekAmount = controller.ctaDismissDelayMs
        val seekFunction = SeekForwardByFunction(controller)
        controller.seekType = VideoSeekType.DOUBLE_TAP
        controller.seekDirection = direction
        // Start and end positions are read around the seek so the event reports the actual
        // distance moved.
        controller.seekStartPosition = controller.currentPlaybackPosition()
        seekFunction(seekAmount)
        controller.seekEndPosition = controller.currentPlaybackPosition()
        sendSeekEvent(controller)
    }
}
