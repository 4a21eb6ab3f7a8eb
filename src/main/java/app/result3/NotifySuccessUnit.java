/*
 * Coroutine body that reports success to the captured callback with a Success wrapping Unit,
 * behaving the same as NotifySuccess. Each invoke call goes through create, giving a new instance
 * tied to the supplied continuation before the body runs.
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

public final class NotifySuccessUnit extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Single-argument callback; the raw Function1 type means its argument is not type-checked
     * here.
     */
    public final Function1 $callback;

    public NotifySuccessUnit(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifySuccessUnit($callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifySuccessUnit) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, in which case the callback is never invoked.
        ResultKt.throwOnFailure(obj);
        $callback.invoke(new BlazeResult.Success<>(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
