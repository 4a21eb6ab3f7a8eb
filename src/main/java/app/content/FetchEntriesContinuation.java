/*
 * Suspended state for ContentFetcher.fetchByKey. Resuming stores the result, sets the sign bit of
 * label and calls fetchByKey again with zero, null and false arguments plus this continuation.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchEntriesContinuation extends ContinuationImpl {
    public ContentFetcher L$0;
    public int label;
    public Object result;
    public final ContentFetcher this$0;

    public FetchEntriesContinuation(ContentFetcher contentFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchByKey(0L, null, false, this);
    }
}
