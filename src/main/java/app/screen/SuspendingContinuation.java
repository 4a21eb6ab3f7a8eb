/*
 * Suspension frame for SuspendBlock.invoke: it records the resumed result, flags the label, and
 * calls invoke with null and itself so the block picks up where it paused.
 */
package app.screen;

import app.blocks.SuspendBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public final SuspendBlock body;
    public Object result;

    public SuspendingContinuation(SuspendBlock content, Continuation continuation) {
        super(continuation);
        this.body = content;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return this.body.invoke(null, this);
    }
}
