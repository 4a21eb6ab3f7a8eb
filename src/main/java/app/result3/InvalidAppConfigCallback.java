/*
 * A two-argument suspend block that marks a shared error as INVALID_APP_CONFIG and then reports a
 * new BlazeResult.Error with that reason, and no domain, message or cause, to the callback.
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InvalidAppConfigCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    /**
     * Held by reference and changed in the body, so whoever holds the same object sees the new
     * reason once the block has run.
     */
    public final BlazeResult.Error error;

    public InvalidAppConfigCallback(BlazeResult.Error error, Function1 callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies get the same error and callback, so every run updates the same error object.
        return new InvalidAppConfigCallback(this.error, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InvalidAppConfigCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ErrorReason errorReason = ErrorReason.INVALID_APP_CONFIG;
        // The reason is set before the callback runs, so a callback that reads the shared error
        // already sees INVALID_APP_CONFIG; the object handed to the callback is a separate Error,
        // not this one.
        this.error.setReason(errorReason);
        this.callback.invoke(new BlazeResult.Error((ErrorDomain) null, errorReason, (String) null, (Throwable) null));
        return Unit.INSTANCE;
    }
}
