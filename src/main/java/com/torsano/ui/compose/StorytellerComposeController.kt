/*
 * Activity lifecycle callback that holds two shared maps with untyped keys and values, and empties
 * both whenever any activity is destroyed; its other callbacks only forward to the interface
 * defaults.
 */
package com.torsano.ui.compose

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import lifecycle.DefaultActivityLifecycleCallbacks

internal class StorytellerComposeController : DefaultActivityLifecycleCallbacks, LifecycleObserver {

    override fun onActivityStopped(activity: Activity) {
        super<DefaultActivityLifecycleCallbacks>.onActivityStopped(activity)
    }
    override fun onActivityStarted(activity: Activity) {
        super<DefaultActivityLifecycleCallbacks>.onActivityStarted(activity)
    }
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        super<DefaultActivityLifecycleCallbacks>.onActivitySaveInstanceState(activity, bundle)
    }
    override fun onActivityResumed(activity: Activity) {
        super<DefaultActivityLifecycleCallbacks>.onActivityResumed(activity)
    }
    override fun onActivityPaused(activity: Activity) {
        super<DefaultActivityLifecycleCallbacks>.onActivityPaused(activity)
    }
    /**
     * Clears every entry in both maps, not only entries tied to the destroyed activity, and does
     * not call the interface default.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activityStates.clear()
        activityTags.clear()
    }
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super<DefaultActivityLifecycleCallbacks>.onActivityCreated(activity, bundle)
    }

    /**
     * Nothing in this class adds entries, so entries live until the next activity destroy
     * callback.
     */
    val activityStates = mutableMapOf<Any, Any>()
    val activityTags = mutableMapOf<Any, Any>()
}
