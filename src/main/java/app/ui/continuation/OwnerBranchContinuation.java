/*
 * Suspension state for EventRemoteDataSource.fetchStandings, holding the data source and the last
 * resumed result.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerBranchContinuation extends ContinuationImpl {

    public final EventRemoteDataSource owner;
    public Object result;
    public int labelBits;

    public OwnerBranchContinuation(EventRemoteDataSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so fetchStandings reuses this object instead of
        // creating another.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchStandings(null, null, this);
    }
}
