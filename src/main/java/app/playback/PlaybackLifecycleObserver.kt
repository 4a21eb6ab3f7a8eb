package app.playback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Forwards lifecycle callbacks to the delegate; every callback catches any throwable and hands it
 * to the SDK catcher, so a delegate failure never crashes the host.
 */
class PlaybackLifecycleObserver(
    private val controller: MomentsFragmentDelegate,
) : DefaultLifecycleObserver {

    override fun b(owner: LifecycleOwner) {
        try {
            controller.attach(owner)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun f(owner: LifecycleOwner) {
    }

    override fun k(owner: LifecycleOwner) {
        try {
            controller.pause(owner)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // Unregisters this observer first, then clears the delegate's owner before detaching,
            // so the delegate no longer refers to a destroyed owner.
            owner.lifecycle.c(this)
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
