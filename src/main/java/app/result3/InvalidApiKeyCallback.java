/*
 * Coroutine body that reports an invalid API key. It stamps INVALID_API_KEY onto the captured
 * error, then passes the callback a separate new error with the same reason. invoke builds a fresh
 * instance through create and runs invokeSuspend on it.
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.coroutines.Continuation;

import coroutineinternal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import kotlin.Unit;

public final class InvalidApiKeyCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlazeResult.Error $error;
    public final Function1 $callback;

    public InvalidApiKeyCallback(BlazeResult.Error error, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$error = error;
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvalidApiKeyCallback($error, $callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidApiKeyCallback) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Changes the caller's error object in place, before the callback runs.
        $error.setReason(ErrorReason.INVALID_API_KEY);
        // The callback receives a new Error rather than $error, so only the reason is carried
        // over.
        $callback.invoke(new BlazeResult.Error(null, ErrorReason.INVALID_API_KEY, null, null));
        return Unit.INSTANCE;
    }
}
