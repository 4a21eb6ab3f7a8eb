/*
 * Suspension frame for ActivitySyncRepository.syncStatuses, where input, state and label keep its
 * progress. On resume, invokeSuspend stores the result, sets label's sign bit to mark a resumed
 * call, and re-enters syncStatuses with null arguments.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildRequestContinuation extends ContinuationImpl {
    public Object input;
    public Object state;
    public Object result;
    public int label;
    public final ActivitySyncRepository owner;

    public BuildRequestContinuation(ActivitySyncRepository activitySyncRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = activitySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncStatuses(null, null, this);
    }
}
