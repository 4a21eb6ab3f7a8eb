/*
 * Ties one block to a pair of lifecycle events through the shared Job reference e. With d as
 * ON_START and n as ON_STOP, each start stores a new job from f50.g0_2.x, and each stop calls
 * f(null) on that job and clears the reference. A later ON_DESTROY resumes p.
 */
package androidx.lifecycle

import f50.f
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// Launches a job on event [d], cancels it on event [n] and resumes [p] on ON_DESTROY.
class RepeatOnLifecycleObserver(
  val d: Lifecycle.Event,
  val e: Ref.ObjectRef<Job?>,
  val k: CoroutineScope,
  val n: Lifecycle.Event,
  val p: CancellableContinuation<Unit>,
  val q: Mutex,
  l: functions.ComposableInvoker2
) : LifecycleEventObserver {
  val r: d20.j_2 = l as d20.j_2

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      d -> {
        // Returning here skips the ON_DESTROY check below, so an event equal to d never resumes p.
        // Each new block receives the same mutex q and invoker r.
        e.element = f50.g0_2.x(k, null, null, p0_2(q, r as functions.ComposableInvoker2, null), 3)
        return
      }
      n -> {
        // The safe call covers n arriving before any d event has stored a job.
        e.element?.f(null)
        e.element = null
      }
      else -> {}
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      p.resumeWith(Result.success(Unit))
    }
  }
}
