/*
 * Suspended state for ContentFetcher.fetchItems. invokeSuspend records the incoming result, sets
 * the label's sign bit without disturbing its low bits, and re-enters fetchItems with zero, null
 * and false arguments and this continuation.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public ContentFetcher L$0;
    public int label;
    public Object result;
    public final ContentFetcher this$0;

    public RefreshContinuation(ContentFetcher contentFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchItems(0, null, null, null, null, null, false, this);
    }
}
