/*
 * Drives a MomentsFragmentDelegate from a lifecycle owner. It attaches on create, pauses on pause,
 * and on destroy it unregisters itself, clears the delegate's lifecycleOwner and detaches. Resume,
 * start and stop do nothing here.
 */
package app.playback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.shared.BlazeSDK

class PlaybackLifecycleObserver(
    private val controller: MomentsFragmentDelegate,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        try {
            controller.attach(owner)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        try {
            controller.pause(owner)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // Removing the observer first stops further callbacks from this owner. If any step
            // throws, the steps after it in this block are skipped.
            owner.lifecycle.removeObserver(this)
            controller.lifecycleOwner = null
            controller.detach(owner)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
