/*
 * Registers lifecycle callbacks on one activity by calling the Activity's own registration method.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application

public object ActivityCallbacksApi29 {
  @JvmStatic
  public fun register(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
    activity.registerActivityLifecycleCallbacks(callback)
  }
}
