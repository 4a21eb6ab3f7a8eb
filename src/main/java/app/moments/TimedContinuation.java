/*
 * Holds the suspended state of MomentsPlayerAdapter.updateCaptions, with one long field for that
 * method to save and read; invokeSuspend stores the resumed value and re-enters updateCaptions
 * with 0, 0L and this object.
 */
package app.moments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final MomentsPlayerAdapter this$0;

    public TimedContinuation(MomentsPlayerAdapter controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateCaptions(0, 0L, this);
    }
}
