/*
 * Converts a captured RemoteFailure into a BlazeResult.Error and reports it to the captured
 * callback from a scoped coroutine. The failure's message becomes the error text, with "playVideos
 * failed" used when that message is null. create and invoke rebuild the block from the callback,
 * the failure and the given continuation, ignoring the scope value. invokeSuspend finishes in one
 * step.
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

import app.network.errors.RemoteFailure;

public final class PlayVideosResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteFailure $this_asBlazeResultError;
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored; the same failure is reported whatever scope starts the
        // block.
        return new PlayVideosResultLambda(this.$onError, this.$this_asBlazeResultError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance does the work and Unit is returned in every case.
        PlayVideosResultLambda lambda = new PlayVideosResultLambda(this.$onError, this.$this_asBlazeResultError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failed Result, never for the Unit that invoke passes.
        ResultKt.throwOnFailure(result);
        String message = this.$this_asBlazeResultError.getMessage();
        // Only null falls back: a failure with message "503" gives the text "503", an empty
        // message stays empty, and a null message gives "playVideos failed".
        if (message == null) {
            message = "playVideos failed";
        }
        // Domain, reason and cause are null, so only the text carries the failure's detail.
        BlazeResult.Error error = new BlazeResult.Error(null, null, message, null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public PlayVideosResultLambda(Function1<? super BlazeResult.Error, Unit> onError, RemoteFailure remoteFailure, Continuation continuation) {
        // Arity 2 covers the scope receiver and the continuation; the constructor takes the
        // callback before the failure.
        super(2, continuation);
        this.$onError = onError;
        this.$this_asBlazeResultError = remoteFailure;
    }
}
