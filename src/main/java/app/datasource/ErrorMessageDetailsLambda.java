/*
 * Turns a captured error message into a BlazeInternalError and hands it to the captured callback
 * inside a scoped coroutine. The error's domain is ENTRY_POINT and its reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE. create and invoke ignore the scope value and rebuild the
 * block around the new continuation. invokeSuspend runs straight through, calling the callback
 * once and returning Unit.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.network.errors.BlazeInternalError;

public final class ErrorMessageDetailsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final String $errorMessage;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is dropped; only the callback, message and continuation carry over.
        return new ErrorMessageDetailsLambda(this.$onError, this.$errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The fresh instance runs the body, so Unit comes back even though the callback is the
        // only visible effect.
        ErrorMessageDetailsLambda lambda = new ErrorMessageDetailsLambda(this.$onError, this.$errorMessage, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // With the Unit from invoke this is a no-op; it throws only on resumption with a failed
        // Result.
        ResultKt.throwOnFailure(result);
        // The cause is left null; the message is used as given,
        // even if null.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, this.$errorMessage, null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public ErrorMessageDetailsLambda(Function1<? super BlazeInternalError, Unit> onError, String errorMessage, Continuation continuation) {
        // Arity 2 covers the scope receiver and the continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$errorMessage = errorMessage;
    }
}
