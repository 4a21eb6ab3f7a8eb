package videos.player

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.max

@JvmSynthetic
internal fun VideoPlayerViewModel.seekBackwardBy(seekForwardMs: Long) {
    try {
        player?.let {
            // The position is clamped at 0, so seeking back near the start lands at the beginning.
            val position = max((it.player as y5.a0_2).u() - seekForwardMs, 0L)
            it.seekTo(position)
        }
    } catch (e: Throwable) {
        // Errors are passed to the global catcher instead of being thrown to the caller.
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }
}

/** [seekBackwardBy] of [controller] as a function of the distance, as the double tap back calls it. */
internal class SeekBackwardRef(private val controller: VideoPlayerViewModel) : (Long) -> Unit {
    override fun invoke(seekForwardMs: Long) = controller.seekBackwardBy(seekForwardMs)
}
