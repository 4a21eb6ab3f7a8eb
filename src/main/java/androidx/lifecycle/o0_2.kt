/*
 * Lifecycle owner whose counter e counts calls to a; only the first call does any work. If k is
 * still true, it dispatches ON_RESUME through q once; otherwise it removes the pending r from
 * handler p.
 */
package androidx.lifecycle

import app.dispatch.t1_2
import android.os.Handler
import app.tasks2.DeferredActionTask

class o0_2 : LifecycleOwner {
  var e = 0
  var d = 0
  var p: Handler? = null
  var k = true
  var n = true
  val q = LifecycleRegistry(this)
  val r = DeferredActionTask(1, this)
  val t = t1_2(7, this)

  override val lifecycle: Lifecycle
    get() = q

  // On the first resume either dispatches ON_RESUME or cancels the pending [r].
  fun a() {
    e++
    if (e == 1) {
      if (k) {
        q.f(Lifecycle.Event.ON_RESUME)
        k = false
      } else {
        // p must be non-null here, or the !! throws.
        p!!.removeCallbacks(r)
      }
    }
  }

  companion object {
    @JvmField
    val x: o0_2 = o0_2()
  }
}
