/*
 * Suspension frame for ActivitySyncRepository.runSync. On resume it stores the result, sets
 * label's sign bit to mark a resumed call, and calls runSync again with this frame as
 * continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {
    public ActivitySyncRepository repository;
    public Object result;
    public int label;
    public final ActivitySyncRepository owner;

    public SyncAllContinuation(ActivitySyncRepository activitySyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activitySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSync(this);
    }
}
