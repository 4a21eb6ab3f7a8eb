/*
 * Delivers a captured message as a BlazeInternalError to the captured callback from a
 * receiver-less coroutine block. The error uses domain ENTRY_POINT and reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE. invoke and create each make a new instance around the
 * caller's continuation. invokeSuspend then builds the error and calls the callback once, without
 * suspending.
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

public final class FetchErrorMessageLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;
    public final String $this_asBlazeError;

    @Override
    public final Object invoke(Object continuation) {
        // The argument is cast to Continuation, so a value of any other type fails here with a
        // ClassCastException.
        FetchErrorMessageLambda lambda = new FetchErrorMessageLambda(this.$onError, this.$this_asBlazeError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new FetchErrorMessageLambda(this.$onError, this.$this_asBlazeError, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when resumed with a failed Result.
        ResultKt.throwOnFailure(result);
        // The message goes in as given, null or empty included, and the cause is left null.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, this.$this_asBlazeError, null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public FetchErrorMessageLambda(Function1<? super BlazeInternalError, Unit> onError, String message, Continuation continuation) {
        // Arity 1: the block takes only its continuation.
        super(1, continuation);
        this.$onError = onError;
        this.$this_asBlazeError = message;
    }
}
