/*
 * Converts a captured exception into a BlazeResult.Error and reports it to the captured callback
 * from a scoped coroutine. The exception's message becomes the error text, with "data source is
 * invalid" as the fallback. create and invoke rebuild the block around a new continuation,
 * ignoring the scope value. invokeSuspend finishes in one step and calls the callback once.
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

public final class InvalidDataSourceHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception $e;
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new InvalidDataSourceHandler(this.$onError, this.$e, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance does the work, so this one's continuation is untouched and Unit is
        // always returned.
        InvalidDataSourceHandler handler = new InvalidDataSourceHandler(this.$onError, this.$e, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke supplies Unit, so this throws only on resumption with a failed Result.
        ResultKt.throwOnFailure(result);
        String message = this.$e.getMessage();
        // Only null triggers the fallback: a message "x" becomes the text "x", an empty message
        // stays empty, and an exception without a message gives "data source is invalid".
        if (message == null) {
            message = "data source is invalid";
        }
        // Domain, reason and cause are all null; only the text says what went wrong.
        BlazeResult.Error error = new BlazeResult.Error(null, null, message, null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public InvalidDataSourceHandler(Function1<? super BlazeResult.Error, Unit> onError, Exception exception, Continuation continuation) {
        // Arity 2: the scope receiver plus the continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$e = exception;
    }
}
