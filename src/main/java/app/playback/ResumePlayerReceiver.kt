/*
 * Broadcast receiver that calls resumePlayer on the given delegate when an intent has the action
 * "force_resume_running_player". Other actions and a null intent do nothing, and thrown errors go
 * to the SDK catcher.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.shared.BlazeSDK

class ResumePlayerReceiver(
    private val controller: MomentsFragmentDelegate,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            when (intent?.action) {
                "force_resume_running_player" -> {
                    controller.resumePlayer()
                }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
