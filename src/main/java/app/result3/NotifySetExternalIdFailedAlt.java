/*
 * Coroutine body that passes the captured callback an error holding only the fixed text about
 * failing to set the external id, the same result NotifySetExternalIdFailed produces. invoke
 * creates a new instance bound to the given continuation and runs its body once with Unit.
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

public final class NotifySetExternalIdFailedAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public NotifySetExternalIdFailedAlt(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifySetExternalIdFailedAlt($callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifySetExternalIdFailedAlt) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The reason and the other arguments are null, so a handler that branches on the reason
        // finds no reason here.
        $callback.invoke(new BlazeResult.Error(null, null, "Failed To set external id", null));
        return Unit.INSTANCE;
    }
}
