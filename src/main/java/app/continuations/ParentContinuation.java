/*
 * Keeps the suspended frame of CallLogSession.complete. On resume, invokeSuspend stores the value
 * in result, flags label and re-enters complete on owner with this frame. label and parent carry
 * state across suspensions.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentContinuation extends ContinuationImpl {
    public final CallLogSession owner;
    public CallLogSession parent;
    public int label;
    public Object result;

    public ParentContinuation(CallLogSession session, Continuation continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.complete(this);
    }
}
