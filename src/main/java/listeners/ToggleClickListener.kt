package listeners

import android.view.View
import app.blaze.ui.BlazeVideosPlayerViewHolder
import app.blaze.ui.PlayerFragment
import app.navigation2.AnimationHelper
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The videos page's play/pause button (kind 1, the only one its callers make): a press plays the
 * video when [isPlaying] is false, else pauses it.
 */
internal class ToggleClickListener(
    private val holder: BlazeVideosPlayerViewHolder,
    private val isPlaying: Boolean,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        AnimationHelper.animateAndVibrate(view)
        try {
            (holder.listener as PlayerFragment).viewModel.onPlayPauseClicked(!isPlaying)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
