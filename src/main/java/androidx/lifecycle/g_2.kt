/*
 * Adapts lifecycle events to five kinds of targets chosen by d: a DefaultLifecycleObserver with an
 * optional delegate, a StartListener told on ON_START, an observer described by cached callback
 * info, and two consent fragments shown on ON_RESUME. Fields e and k hold the target and its
 * helper. Each branch casts them back to the types its constructor stored, so a mismatched pair
 * throws ClassCastException on the first event.
 */
package androidx.lifecycle

import androidx.fragment.app.FragmentActivity
import consent.BaseConsentFragment
import startup.StartListener

// Lifecycle observer shared by several callers; [d] selects the behaviour.
class g_2 : LifecycleEventObserver {

  val d: Int
  val e: Any?
  val k: Any?

  constructor(d: Int, e: Any?, k: Any?) {
    this.d = d
    this.e = e
    this.k = k
  }

  /**
   * The fragment goes into e and the activity into k, the reverse of the parameter order.
   */
  constructor(activity: FragmentActivity, callbackFragment: BaseConsentFragment) {
    this.d = 4
    this.e = callbackFragment
    this.k = activity
  }

  constructor(target: DefaultLifecycleObserver, delegate: LifecycleEventObserver?) {
    this.d = 0
    this.e = target
    this.k = delegate
  }

  @Suppress("DEPRECATION")
  constructor(target: LifecycleObserver) {
    this.d = 2
    this.e = target
    val callbackInfo =
      d_2.c.run {
        val type = target.javaClass
        val cached = a[type] as b_2?
        cached ?: a(type, null)
      }
    this.k = callbackInfo
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (d) {
      0 -> {
        val observer = e as DefaultLifecycleObserver
        when (event) {
          Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
          Lifecycle.Event.ON_START -> observer.onStart(source)
          Lifecycle.Event.ON_RESUME -> observer.onResume(source)
          Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
          Lifecycle.Event.ON_STOP -> observer.onStop(source)
          Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
          // ON_ANY serves only as a lookup key, as in mode 2, so receiving it as an event is
          // rejected.
          Lifecycle.Event.ON_ANY ->
            throw IllegalArgumentException("ON_ANY must not been send by anybody")
        }
        // The delegate, if present, sees each event after the observer's own callback; for
        // example, ON_RESUME calls onResume first, then the delegate.
        val lifecycleObserver = k as LifecycleEventObserver?
        lifecycleObserver?.onStateChanged(source, event)
      }
      1 -> {
        val lifecycle = e as Lifecycle
        val wrapped = k as StartListener
        if (event == Lifecycle.Event.ON_START) {
          lifecycle.c(this)
          wrapped.onStarted()
        }
      }
      2 -> {
        val callbackInfo = k as b_2
        val map = callbackInfo.a
        // Handlers mapped to the exact event run before those mapped to ON_ANY, and both receive
        // the real event.
        b_2.a(map.get(event), source, event, e)
        b_2.a(map.get(Lifecycle.Event.ON_ANY), source, event, e)
      }
      3 -> {
        val activity = k as FragmentActivity
        // A compareTo result of 0 means the event is exactly ON_RESUME; c(this) then runs only
        // after n has been called.
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
          (e as com.lansano.otpublishers.headless.UI.fragment.h_2)
            .n(activity.supportFragmentManager, "OT_AGE_GATE")
          activity.lifecycle.c(this)
        }
      }
      else -> {
        val activity = k as FragmentActivity
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
          (e as BaseConsentFragment).n(activity.supportFragmentManager, "OT_UC_PURPOSES")
          activity.lifecycle.c(this)
        }
      }
    }
  }
}
