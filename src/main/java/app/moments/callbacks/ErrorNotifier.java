/*
 * Coroutine body that reports a content-container playback failure to an optional callback as a
 * BlazeResult.Error carrying the captured message.
 */
package app.moments.callbacks;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final String $message;

    public ErrorNotifier(Function1 callback, String message, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance with the same callback and message; the scope value is
        // not kept.
        return new ErrorNotifier(this.$callback, this.$message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body immediately with Unit as the resumed value, since nothing in the body
        // suspends.
        return ((ErrorNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the callback can run.
        ResultKt.throwOnFailure(result);
        Function1 function1 = this.$callback;
        // A null callback makes this a no-op.
        if (function1 != null) {
            function1.invoke(new BlazeResult.Error(ErrorDomain.CONTAINER, ErrorReason.FAILED_PLAYING_CONTENT_CONTAINER, this.$message, null));
        }
        return Unit.INSTANCE;
    }
}
