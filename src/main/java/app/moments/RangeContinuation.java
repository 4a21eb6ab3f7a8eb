/*
 * Holds the suspended state of MomentsPlayerAdapter.updateSeekBar, with two longs, an int and an
 * adapter reference left for that method to save and read; invokeSuspend calls it again with zero
 * arguments and this object.
 */
package app.moments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public int I$0;
    public MomentsPlayerAdapter L$1;
    public Object result;
    public int label;
    public final MomentsPlayerAdapter this$0;

    public RangeContinuation(MomentsPlayerAdapter controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateSeekBar(0, 0L, 0L, this);
    }
}
