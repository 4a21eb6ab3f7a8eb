/*
 * Forwards a captured BlazeInternalError unchanged to the captured callback inside a scoped
 * coroutine. create and invoke build a new instance holding the same callback and error, tied to
 * the continuation they are given. invokeSuspend rethrows a failed resume result, calls the
 * callback once and finishes without suspending.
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

public final class ForwardErrorDetailsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final BlazeInternalError $it;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Only the continuation is new; the receiver value passed in is discarded.
        return new ForwardErrorDetailsLambda(this.$onError, this.$it, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is not used; Unit comes back whether or not the callback did
        // anything.
        ForwardErrorDetailsLambda lambda = new ForwardErrorDetailsLambda(this.$onError, this.$it, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A no-op for the Unit sent by invoke; it throws only when resumed with a failed Result.
        ResultKt.throwOnFailure(result);
        // The same error object is handed on, with no wrapping and no copying in this code.
        this.$onError.invoke(this.$it);
        return Unit.INSTANCE;
    }

    public ForwardErrorDetailsLambda(Function1<? super BlazeInternalError, Unit> onError, BlazeInternalError error, Continuation continuation) {
        // Arity 2 matches the Function2 shape: receiver and continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$it = error;
    }
}
