/*
 * Runnable whose constructor picks one of two tasks. Mode 0 passes a stored event to the
 * registry's f at most once. Mode 1 reposts itself on each animation frame while the behavior's
 * helper a returns true from f. Once that stops, it calls the behavior's listener b only if e was
 * set.
 */
package androidx.lifecycle

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

// Runnable shared by two tasks; [d] selects which one runs.
class e1_2 : Runnable {

  val d: Int
  val k: Any?
  val n: Any?

  var e: Boolean = false

  constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
    this.d = 0
    this.k = registry
    this.n = event
    this.e = false
  }

  constructor(
    behavior: SwipeDismissBehavior<*>,
    view: View,
    dispatched: Boolean
  ) {
    this.d = 1
    this.n = behavior
    this.k = view
    this.e = dispatched
  }

  override fun run() {
    when (d) {
      0 -> {
        val registry = k as LifecycleRegistry
        val currentEvent = n as Lifecycle.Event
        // e records that the event was delivered, so later runs of the same instance do nothing.
        if (!e) {
          registry.f(currentEvent)
          e = true
        }
      }
      else -> {
        val view = k as View
        val behavior = n as SwipeDismissBehavior<*>
        val dragHelper = behavior.a
        if (dragHelper != null && dragHelper.f()) {
          val animatorMap = k4.o0_2.a
          // Reposting the same instance keeps the check running frame after frame, with e
          // unchanged.
          view.postOnAnimation(this)
        } else if (e) {
          val listener = behavior.b
          listener?.onDismiss(view)
        }
      }
    }
  }
}
