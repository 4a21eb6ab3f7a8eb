/*
 * Gives every lifecycle callback an empty body, so an implementer overrides only the events it
 * needs.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks that do nothing unless a subclass overrides them. */
interface DefaultActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The bundle is null when there is no saved state to restore.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Here the bundle is non-null: it is the state being saved.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
