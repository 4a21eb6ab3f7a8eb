/*
 * Suspension state for VerticalAnchor.callState, keeping the anchor and the value it was last
 * resumed with.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.consent.support.VerticalAnchor;

public final class StateCallContinuation extends ContinuationImpl {

    public final VerticalAnchor owner;
    public Object result;
    public int labelBits;

    public StateCallContinuation(VerticalAnchor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed, so callState continues from it rather
        // than starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.callState(null, null, this);
    }
}
