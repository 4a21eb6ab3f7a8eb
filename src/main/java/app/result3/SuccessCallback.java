/*
 * A two-argument suspend block that reports a BlazeResult.Success wrapping Unit to its callback.
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuccessCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public SuccessCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; the copy keeps the callback and takes the new completion.
        return new SuccessCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy at once with Unit as the resume value and returns Unit, since the body
        // never suspends.
        return ((SuccessCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed as the resume value is rethrown, so no success is reported in that
        // case.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // The payload is Unit, so the receiver learns only that the call succeeded; a new Success
        // is made on each run.
        BlazeResult.Success success = new BlazeResult.Success(Unit.INSTANCE);
        callback.invoke(success);
        return Unit.INSTANCE;
    }
}
