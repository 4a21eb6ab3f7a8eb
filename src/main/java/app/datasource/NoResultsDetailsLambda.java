/*
 * Sends a fixed no-results BlazeInternalError to the captured callback from a coroutine with a
 * scope receiver. The error uses domain ENTRY_POINT, reason NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE
 * and a constant message. create and invoke build a new instance from the callback and the
 * caller's continuation. invokeSuspend completes in one step and calls the callback once.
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

public final class NoResultsDetailsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is not kept; only the callback moves to the new instance.
        return new NoResultsDetailsLambda(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance per call keeps continuations separate, and Unit is always returned.
        NoResultsDetailsLambda lambda = new NoResultsDetailsLambda(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only on resumption with a failed Result.
        ResultKt.throwOnFailure(result);
        // No captured data feeds the error: the codes and text are constant, and the cause is
        // null.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "There are no results found for the provided dataSourceType", null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public NoResultsDetailsLambda(Function1<? super BlazeInternalError, Unit> onError, Continuation continuation) {
        // Arity 2 covers the scope receiver and the continuation.
        super(2, continuation);
        this.$onError = onError;
    }
}
