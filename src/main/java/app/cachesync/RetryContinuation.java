package app.cachesync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

// Continuation. RetryContinuation — Continuation for RetryScheduler.retry; keeps attempt count, retry count, delay, block and lastError across suspensions.
public final class RetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * Block, last error, counters and delay live here so the retry loop keeps its count across each
    * suspension. The zeros and null passed on resume are placeholders.
    */
   public Function1 block;
   public Throwable lastError;
   public int attempt;
   public int retryCount;
   public long delayMillis;
   public final RetryScheduler owner;

   public RetryContinuation(RetryScheduler owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.retry(0, 0L, (Function1)null, this);
   }
}
