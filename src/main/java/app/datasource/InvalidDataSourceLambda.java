/*
 * Reports a captured exception to the captured callback as a BlazeResult.Error, inside a coroutine
 * with a scope receiver. The error text is the exception's message when there is one, or "data
 * source is invalid" otherwise. create and invoke both build a new instance around the given
 * continuation. invokeSuspend then makes the error and calls the callback once, without
 * suspending.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvalidDataSourceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception $e;
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value plays no part; callback, exception and continuation are all that
        // carry over.
        return new InvalidDataSourceLambda(this.$onError, this.$e, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit is returned in every case, since the body completes within this call.
        InvalidDataSourceLambda lambda = new InvalidDataSourceLambda(this.$onError, this.$e, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String message = this.$e.getMessage();
        // For example, an exception built with message "timeout" yields the text "timeout", while
        // one with a null message yields the fallback; an empty message is kept as it is.
        if (message == null) {
            message = "data source is invalid";
        }
        // Domain, reason and cause stay null, so callers can tell this error only by its text.
        BlazeResult.Error error = new BlazeResult.Error(null, null, message, null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public InvalidDataSourceLambda(Function1<? super BlazeResult.Error, Unit> onError, Exception exception, Continuation continuation) {
        // Arity 2 matches Function2: receiver plus continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$e = exception;
    }
}
