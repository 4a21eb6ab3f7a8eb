/*
 * Sends a BlazeInternalError to the captured callback from a coroutine launched with a scope
 * receiver. The error carries domain ENTRY_POINT, reason NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE and
 * the captured description. create and invoke both build a new instance from the two captured
 * values plus the caller's continuation. invokeSuspend finishes in a single step, so the callback
 * fires once per invoke.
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

public final class ErrorMessageDetailsHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final String $this_BlazeResultWithDescription;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ErrorMessageDetailsHandler(this.$onError, this.$this_BlazeResultWithDescription, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument plays no part in the result; a new instance runs so this one's
        // continuation is untouched, and Unit is always returned.
        ErrorMessageDetailsHandler handler = new ErrorMessageDetailsHandler(this.$onError, this.$this_BlazeResultWithDescription, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if resumed with a failed Result; the Unit passed by invoke never triggers
        // it.
        ResultKt.throwOnFailure(result);
        // The description is used as given, even null; the cause is left null.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, this.$this_BlazeResultWithDescription, null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public ErrorMessageDetailsHandler(Function1<? super BlazeInternalError, Unit> onError, String description, Continuation continuation) {
        // Arity 2 matches Function2: a receiver (the scope) plus the continuation.
        super(2, continuation);
        this.$onError = onError;
        this.$this_BlazeResultWithDescription = description;
    }
}
