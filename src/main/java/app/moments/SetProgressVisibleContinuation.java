/*
 * Holds the suspended state of MomentsPlayerAdapter.setProgressVisible, with one boolean field for
 * the method to save and read; invokeSuspend stores the resumed value and re-enters
 * setProgressVisible with 0, false and this object.
 */
package app.moments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetProgressVisibleContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final MomentsPlayerAdapter this$0;

    public SetProgressVisibleContinuation(MomentsPlayerAdapter controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setProgressVisible(0, false, this);
    }
}
