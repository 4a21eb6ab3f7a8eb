package androidx.lifecycle

import f50.f
import kotlin.jvm.internal.Ref

// Launches a job on event [d], cancels it on event [n] and resumes [p] on ON_DESTROY.
class RepeatOnLifecycleObserver(
  val d: Lifecycle.Event,
  val e: Ref.ObjectRef<f50.i1_2?>,
  val k: f50.d0_2,
  val n: Lifecycle.Event,
  val p: f50.k<Unit>,
  val q: o50.d_2,
  l: k20.l
) : LifecycleEventObserver {
  val r: d20.j_2 = l as d20.j_2

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      d -> {
        // Kept in e so the n event can reach this job.
        e.element = f50.g0_2.x(k, null, null, p0_2(q, r as k20.l, null), 3)
        // When d is ON_DESTROY, this return means p is not resumed.
        return
      }
      n -> {
        e.element?.f(null)
        // Clearing lets the next d event start a fresh job.
        e.element = null
      }
      else -> {}
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      p.resumeWith(Result.success(Unit))
    }
  }
}
