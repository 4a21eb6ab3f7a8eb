/*
 * Suspension state for EventRemoteDataSource.fetchSchedule, holding the data source and the last
 * resumed result.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerCallContinuation extends ContinuationImpl {

    public final EventRemoteDataSource owner;
    public Object result;
    public int labelBits;

    public OwnerCallContinuation(EventRemoteDataSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so fetchSchedule reuses this object instead of creating
        // another.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchSchedule(null, null, this);
    }
}
