/*
 * Reports a failed video playback to the captured callback as a BlazeResult.Error with the fixed
 * text "playVideos failed", from a receiver-less coroutine block. invoke and create pair the
 * callback with a new continuation. invokeSuspend sends the error once, without suspending.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PlayVideosFailedLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Object invoke(Object continuation) {
        // The argument must be a Continuation, since it is cast directly; the call always returns
        // Unit.
        PlayVideosFailedLambda lambda = new PlayVideosFailedLambda(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new PlayVideosFailedLambda(this.$onError, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when resumed with a failed Result.
        ResultKt.throwOnFailure(result);
        // Domain, reason and cause stay null; only the text is set.
        BlazeResult.Error error = new BlazeResult.Error(null, null, "playVideos failed", null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public PlayVideosFailedLambda(Function1<? super BlazeResult.Error, Unit> onError, Continuation continuation) {
        // Arity 1 matches Function1, with the continuation as the only argument.
        super(1, continuation);
        this.$onError = onError;
    }
}
