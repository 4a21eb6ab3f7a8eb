/*
 * Holds the suspended state of MomentsPlayerController.showItem and carries only the resumed value
 * and label; invokeSuspend stores the value and calls showItem again with 0 and this object.
 */
package app.moments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MomentsPlayerController this$0;

    public ShowItemContinuation(MomentsPlayerController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showItem(0, this);
    }
}
