/*
 * Suspension state for ContentFactory.fetchMultiItems, keeping the owner, stage model and value
 * across a pause.
 */
package app.content3;

import app.content2.ContentFactory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {

    public final ContentFactory flow;
    public ContentFactory owner;
    public ContentModel stage;
    public Object value;
    public Object result;
    public int labelBits;

    public FlowContinuation(ContentFactory flow, ContinuationImpl completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells fetchMultiItems it is being resumed, so it picks up this object's
        // saved fields.
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.fetchMultiItems(null, null, this);
    }
}
