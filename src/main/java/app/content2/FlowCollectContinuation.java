/*
 * Suspended state for ContentFactory.fetchSingleItem, with slots for a long, the factory, a
 * ContentItem and one more object, alongside the label and result. invokeSuspend stores the
 * result, sets the label's sign bit and re-enters fetchSingleItem with itself.
 */
package app.content2;

import i50.m_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public long J$0;
    public ContentFactory L$0;
    public ContentItem L$1;
    public m_2 L$2;
    public int label;
    public Object result;
    public final ContentFactory this$0;

    public FlowCollectContinuation(ContentFactory contentFactory, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSingleItem(null, this);
    }
}
