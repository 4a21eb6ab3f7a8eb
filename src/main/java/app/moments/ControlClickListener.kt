/*
 * Handles clicks on two player controls, chosen by the action code given at construction. Action 0
 * animates the view and reports an audio toggle. Any other code closes the player.
 */
package app.moments

import android.view.View
import app.navigation2.animateAndVibrate
import app.moments.analytics.MomentsPlayerViewModel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

class ControlClickListener(
    private val owner: MomentsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> view.animateAndVibrate().also {
                // view.isSelected is read after animateAndVibrate returns, and it is passed on as
                // the muted flag.
                val isMuted = view.isSelected
                // Failures are handed to BlazeSDK.globalThrowableCatcher rather than escaping from
                // onClick.
                try {
                    val viewModel = owner.viewModel as MomentsPlayerViewModel
                    viewModel.onAudioToggled(isMuted)
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                }
            }

            else -> {
                try {
                    owner.exitPlayer(EventExitTrigger.CLOSE_BUTTON)
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                }
            }
        }
    }
}
