/*
 * Suspension frame for ItemLoader.loadItem: it keeps the label, the resumed state and the loader
 * and BaseData locals, and on resumption calls loadItem with two nulls and itself so execution
 * continues at the saved label.
 */
package app.screen;

import app.nam.BaseData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public ItemLoader loader;
    public final ItemLoader envelope;
    public int label;
    public Object state;
    public BaseData value;
    
    public ChainedContinuation(ItemLoader messageEnvelope, ContinuationImpl continuation) {
        super(continuation);
        this.envelope = messageEnvelope;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.state = data;
        this.label |= Integer.MIN_VALUE;
        return this.envelope.loadItem(null, null, this);
    }
}
