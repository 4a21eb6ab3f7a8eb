/*
 * Links an Android CancellationSignal to a coroutine Job, so that firing the signal cancels that
 * job with no cause.
 */
package app.scroll;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
   public final Job job;

   public CancelSignalListener(Job job) {
      this.job = job;
   }

   @Override
   public final void onCancel() {
      this.job.cancel(null);
   }
}
