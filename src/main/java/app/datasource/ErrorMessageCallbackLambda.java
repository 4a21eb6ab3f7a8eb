/*
 * Reports a missing-content error to a callback from inside a coroutine by wrapping the captured
 * description in a BlazeInternalError with domain ENTRY_POINT and reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE. Both invoke and create copy the captured callback and
 * description into a fresh instance bound to the given continuation. invokeSuspend then does all
 * the work in one step without suspending, so each invoke runs the callback exactly once.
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

import app.network.errors.BlazeInternalError;

public final class ErrorMessageCallbackLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final String $this_BlazeResultWithDescription;

    @Override
    public final Object invoke(Object continuation) {
        // A fresh instance per call keeps each run's continuation state apart from this one; Unit
        // is returned whatever the callback does, since invokeSuspend never suspends.
        ErrorMessageCallbackLambda lambda = new ErrorMessageCallbackLambda(this.$onError, this.$this_BlazeResultWithDescription, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new ErrorMessageCallbackLambda(this.$onError, this.$this_BlazeResultWithDescription, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit here, so this throws only when the block is resumed with a failed
        // Result.
        ResultKt.throwOnFailure(result);
        // The description is passed as given, including null or empty; the cause is left null, the
        // fourth argument.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, this.$this_BlazeResultWithDescription, null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public ErrorMessageCallbackLambda(Function1<? super BlazeInternalError, Unit> onError, String description, Continuation continuation) {
        // The 1 is the arity given to SuspendLambda, matching Function1: the block's only argument
        // is the continuation.
        super(1, continuation);
        this.$onError = onError;
        this.$this_BlazeResultWithDescription = description;
    }
}
