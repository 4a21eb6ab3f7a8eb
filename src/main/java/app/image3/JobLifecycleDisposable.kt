package app.image3

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

class JobLifecycleDisposable(
  private val lifecycle: Lifecycle,
  private val job: Job
) : ImageTargetLifecycle() {

  /**
   * Releasing (the lifecycle's end) stops the job; complete only unregisters this observer and
   * leaves the job running.
   */
  override fun release() {
    job.cancel()
  }

  override fun complete() {
    lifecycle.removeObserver(this)
  }
}
