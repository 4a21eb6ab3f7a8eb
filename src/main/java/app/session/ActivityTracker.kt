/*
 * Holds the latest Activity reported by the lifecycle callbacks through a weak reference, so
 * holding it does not keep the Activity from being collected; pause, stop and save-state callbacks
 * leave it unchanged.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the most recently created, started or resumed [Activity].
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Also reads as null once the referenced Activity has been collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /** The tracked Activity, or null if none is held. */
    @JvmStatic
    fun currentActivity(): Activity? = currentActivityRef?.get()

    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of an older Activity from clearing a newer one
        // that has since replaced the reference.
        if (currentActivityRef?.get() === activity) {
            currentActivityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivityRef = WeakReference(activity)
    }
}
