/*
 * Keeps the state of an AccessTokenHelper.decode call across a suspension, with its TypeInfo and
 * ByteReadChannel saved in buffer and input. On resume it records the result, marks label as
 * resumed and calls decode again with this object.
 */
package transform;

import app.consent.AccessTokenHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.ByteReadChannel;

import io.ktor.util.reflect.TypeInfo;

public final class ParseContinuation extends ContinuationImpl {
    public TypeInfo buffer;
    public ByteReadChannel input;
    public Object result;
    public int label;

    public ParseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return AccessTokenHelper.decode(null, null, null, null, this);
    }
}
