/*
 * Reports a failed story playback to the captured callback as a BlazeResult.Error with the fixed
 * text "playStories failed". The error comes from a coroutine with a scope receiver. create and
 * invoke ignore the scope value and rebind the callback to a new continuation. invokeSuspend runs
 * straight through, sending the error once and returning Unit.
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

public final class PlayStoriesFailedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Only the callback and continuation carry over; the receiver value is dropped.
        return new PlayStoriesFailedLambda(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance runs the body, so Unit is always returned.
        PlayStoriesFailedLambda lambda = new PlayStoriesFailedLambda(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The Unit from invoke never trips this; it throws only on a failed-Result resume.
        ResultKt.throwOnFailure(result);
        // Domain, reason and cause are null, so the text alone identifies this failure.
        BlazeResult.Error error = new BlazeResult.Error(null, null, "playStories failed", null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public PlayStoriesFailedLambda(Function1<? super BlazeResult.Error, Unit> onError, Continuation continuation) {
        // Arity 2: the scope receiver and the continuation.
        super(2, continuation);
        this.$onError = onError;
    }
}
