/*
 * Resumption state for a suspending parse. Each resume stores the result, sets the top flag bit
 * and re-enters PropertyParser.parse with this object.
 */
package session.coroutines;

import app.properties.PropertyParser;

// Continuation state for the suspending PropertyParser.parse call.
public final class SuspendingContinuation extends d20.c_2 {
    public Object result;
    public int suspendFlags;

    public SuspendingContinuation(b20.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return PropertyParser.parse(null, this);
    }
}
