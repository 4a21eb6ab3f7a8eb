/*
 * Suspended state for SortedQuery.query. Resuming stores the result, sets the sign bit of label
 * and calls query again with null, zero and false arguments plus this continuation.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public SortedQuery L$0;
    public int label;
    public Object result;
    public final SortedQuery this$0;

    public ResolveContinuation(SortedQuery sortedQuery, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sortedQuery;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.query(null, 0, 0, null, null, null, null, false, this);
    }
}
