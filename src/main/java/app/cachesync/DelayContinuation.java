package app.cachesync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. DelayContinuation — Continuation for RetryScheduler.runPending; keeps the iterator and result across suspensions.
public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;

    public DelayContinuation(ContinuationImpl completion) {
        super(completion);
        RetryScheduler owner = RetryScheduler.INSTANCE;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // runPending is static on RetryScheduler, so no owner reference is kept; resuming re-enters it
        // with this continuation.
        return RetryScheduler.runPending(this);
    }
}
