/*
 * Handles the system back press in the videos player by recording a back-button exit on the
 * fragment's view model and then finishing the hosting activity; when activity.p is null, the
 * press is consumed and nothing happens.
 */
package app.blaze.ui

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import videos.player.trackVideoEnd

internal class BackPressCallback(private val activity: VideosPlayerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val fragment = activity.p
        if (fragment != null) {
            val viewModel = fragment.viewModel
            val trigger = EventExitTrigger.BACK_BUTTON
            try {
                viewModel.exitTrigger = trigger
                viewModel.trackVideoEnd()
            } catch (e: Throwable) {
                // Tracking failures are reported to the SDK catcher instead of being thrown, so
                // the activity is still finished below.
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            fragment.activity!!.finish()
        }
    }
}
