/*
 * Reports a content-fetch failure by passing a fixed BlazeResult.Error to the captured callback
 * from a receiver-less coroutine block. The error has domain ENTRY_POINT, reason
 * FAILED_FETCHING_CONTENT and the text "failed fetching content". The callback is the only
 * captured value, so create and invoke simply rebind it to a new continuation. invokeSuspend does
 * the work in one non-suspending step.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchFailedLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Object invoke(Object continuation) {
        // A new instance per call keeps continuations apart; the result is always Unit.
        FetchFailedLambda lambda = new FetchFailedLambda(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new FetchFailedLambda(this.$onError, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // No input shapes the error: every run yields the same domain, reason and text, with a
        // null cause.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.ENTRY_POINT, ErrorReason.FAILED_FETCHING_CONTENT, "failed fetching content", null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public FetchFailedLambda(Function1<? super BlazeResult.Error, Unit> onError, Continuation continuation) {
        // Arity 1 matches Function1, with the continuation as the only argument.
        super(1, continuation);
        this.$onError = onError;
    }
}
