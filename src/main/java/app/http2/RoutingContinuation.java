/*
 * Resumes JsonConfigKt.receiveSerializable after a suspension. invokeSuspend keeps the result,
 * sets the label's top bit, and calls that function again with a null first argument so that it
 * continues from saved state.
 */
package app.http2;

import app.content7.JsonConfigKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RoutingContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public RoutingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return JsonConfigKt.receiveSerializable(null, this);
    }
}
