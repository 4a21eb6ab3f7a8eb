package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

import io.ktor.client.plugins.logging.LoggingUtilsKt;

public final class ReadTextContinuation extends ContinuationImpl {
    public StringBuilder builder;
    public Charset charset;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so logResponseBody can read it from this frame.
        this.result = obj;
        // mark the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return LoggingUtilsKt.logResponseBody(null, null, null, this);
    }

    public ReadTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
