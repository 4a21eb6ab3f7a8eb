/*
 * Holds the suspended state of MomentsPlayerAdapter.awaitViewHolder between suspension points. The
 * int, RecyclerView and MomentsViewHolder fields are left for that method to fill and read, and
 * invokeSuspend stores the resumed value and calls awaitViewHolder again with this object.
 */
package app.moments;

import androidx.recyclerview.widget.RecyclerView;
import moments.MomentsViewHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitViewHolderContinuation extends ContinuationImpl {
    public int I$0;
    public RecyclerView L$0;
    public MomentsViewHolder L$1;
    public Object result;
    public int label;
    public final MomentsPlayerAdapter this$0;

    public AwaitViewHolderContinuation(MomentsPlayerAdapter controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitViewHolder(0, this);
    }
}
