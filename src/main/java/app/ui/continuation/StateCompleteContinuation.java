/*
 * Suspension state for MultiTaskHolder.fetchRanking, keeping the holder and the value it was last
 * resumed with.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.consent.support.MultiTaskHolder;

public final class StateCompleteContinuation extends ContinuationImpl {

    public final MultiTaskHolder owner;
    public Object result;
    public int labelBits;

    public StateCompleteContinuation(MultiTaskHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed, so fetchRanking continues from it
        // rather than starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchRanking(null, null, this);
    }
}
