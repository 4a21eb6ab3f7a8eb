/*
 * Keeps the suspended frame of CallLogSession.write. On resume, invokeSuspend stores the value,
 * flags label and calls write on owner with this frame. name, parent and label carry state between
 * suspensions.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public final CallLogSession owner;
    public CallLogSession parent;
    public int label;
    public String name;
    public Object result;

    public WriteContinuation(CallLogSession session, Continuation continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, so on re-entry only this frame carries state into write.
        return this.owner.write(null, this);
    }
}
