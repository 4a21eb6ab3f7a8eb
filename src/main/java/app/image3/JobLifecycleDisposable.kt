package app.image3

import androidx.lifecycle.Lifecycle
import f50.Job

class JobLifecycleDisposable(
  private val lifecycle: Lifecycle,
  private val job: Job
) : DrawResult() {

  /**
   * Cancelling stops the job; complete only unregisters this observer and leaves the job running.
   */
  override fun cancel() {
    job.cancel()
  }

  override fun complete() {
    lifecycle.removeObserver(this)
  }
}
