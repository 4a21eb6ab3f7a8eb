/*
 * Holds the state of WidgetLoader.loadWidget between suspension points. invokeSuspend stores the
 * resumed result, sets the label's top bit, and calls loadWidget again with null arguments so that
 * it continues from these fields.
 */
package app.drarelin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flow.FlowIterator;

public final class FlowContinuation extends ContinuationImpl {
    public Object input;
    public Object value;
    public FlowIterator iterator;
    public int label;
    public final WidgetLoader owner;
    public Object result;
    public Object session;
    public Object tail;

    public FlowContinuation(WidgetLoader widgetLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = widgetLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWidget(null, null, this);
    }
}
