/*
 * Coroutine body that tells the captured callback an operation succeeded, using a Success that
 * wraps Unit, so the success carries no payload. create copies the callback into a new instance
 * for the given continuation, and invoke runs that instance's invokeSuspend immediately.
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.coroutines.Continuation;

import coroutineinternal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import kotlin.Unit;

public final class NotifySuccess extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public NotifySuccess(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifySuccess($callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifySuccess) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns Unit right after the callback, so the body finishes without suspending.
        $callback.invoke(new BlazeResult.Success<>(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
