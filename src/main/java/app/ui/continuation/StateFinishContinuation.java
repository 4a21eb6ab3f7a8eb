/*
 * Suspension state for VerticalAnchor.finishState, keeping the anchor and the value it was last
 * resumed with.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.consent.support.VerticalAnchor;

public final class StateFinishContinuation extends ContinuationImpl {

    public final VerticalAnchor owner;
    public Object result;
    public int labelBits;

    public StateFinishContinuation(VerticalAnchor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed, so finishState continues from it
        // rather than starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.finishState(null, null, this);
    }
}
