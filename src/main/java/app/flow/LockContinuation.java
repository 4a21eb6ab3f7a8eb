/*
 * Suspended state for SuspendLock.acquire, which holds the lock in L$0. On resume it stores the
 * result, sets label's sign bit and calls acquire again with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl {
    public SuspendLock L$0;
    public Object result;
    public int label;
    public final SuspendLock this$0;

    public LockContinuation(SuspendLock lock, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = lock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acquire(this);
    }
}
