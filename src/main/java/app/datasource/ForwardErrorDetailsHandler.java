/*
 * Passes an already-built BlazeInternalError to the captured callback from a coroutine launched
 * with a scope receiver. Nothing is built or changed: the captured error object is handed on as it
 * is. create and invoke rebuild the block from the callback, the error and the caller's
 * continuation. invokeSuspend then calls the callback once and returns Unit.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.network.errors.BlazeInternalError;

public final class ForwardErrorDetailsHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final BlazeInternalError $it;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, so the same error goes out whatever scope starts the
        // block.
        return new ForwardErrorDetailsHandler(this.$onError, this.$it, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Running a fresh instance leaves this one reusable; Unit is returned in every case.
        ForwardErrorDetailsHandler handler = new ForwardErrorDetailsHandler(this.$onError, this.$it, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The stored reference is passed straight through, so a null error reaches the callback as
        // null.
        this.$onError.invoke(this.$it);
        return Unit.INSTANCE;
    }

    public ForwardErrorDetailsHandler(Function1<? super BlazeInternalError, Unit> onError, BlazeInternalError error, Continuation continuation) {
        // Arity 2 covers the scope receiver plus the continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$it = error;
    }
}
