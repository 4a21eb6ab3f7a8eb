/*
 * Holds the suspended state of MomentsPlayerAdapter.setPlayButtonState, keeping fields for an
 * adapter, a PlayButtonState and an int that the method saves and reads; invokeSuspend stores the
 * resumed value and re-enters it with null, 0 and this object.
 */
package app.moments;

import app.player.PlayButtonState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetPlayButtonStateContinuation extends ContinuationImpl {
    public MomentsPlayerAdapter L$0;
    public PlayButtonState L$1;
    public int I$0;
    public Object result;
    public int label;
    public final MomentsPlayerAdapter this$0;

    public SetPlayButtonStateContinuation(MomentsPlayerAdapter controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setPlayButtonState(null, 0, this);
    }
}
