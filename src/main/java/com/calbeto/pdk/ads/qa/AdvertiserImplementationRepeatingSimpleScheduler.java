/*
 * Runs a stoppable task again and again from call(), sleeping delay milliseconds before each run,
 * until the task reports itself stopped, then returns an empty payload. call() blocks its thread
 * for the whole loop, and an interrupt during the sleep ends it with InterruptedException.
 */
package com.calbeto.pdk.ads.qa;

import java.util.concurrent.Callable;

public class AdvertiserImplementationRepeatingSimpleScheduler<T> implements Callable<AdvertiserImplementationRepeatingSimpleSchedulerPayload> {
  private final long delay;
  private final StoppableRunnable runnable;

  public AdvertiserImplementationRepeatingSimpleScheduler(long delay, StoppableRunnable runnable) {
    this.delay = delay;
    this.runnable = runnable;
  }

  @Override
  public AdvertiserImplementationRepeatingSimpleSchedulerPayload call() throws Exception {
    while (!runnable.isStopped()) {
      Thread.sleep(delay);
      // Checked again after the sleep so that a task stopped during the wait is not run one more
      // time.
      if (!runnable.isStopped()) {
        runnable.run();
      }
    }
    return new AdvertiserImplementationRepeatingSimpleSchedulerPayload();
  }

  public interface StoppableRunnable extends Runnable {
    boolean isStopped();
  }
}
