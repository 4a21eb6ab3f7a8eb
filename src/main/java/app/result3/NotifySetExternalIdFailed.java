/*
 * Coroutine body that reports a failed external-id update. It invokes the captured callback once
 * with an error whose only set value is a fixed message text. create binds the same callback to a
 * new continuation, and invoke runs that new instance's invokeSuspend with Unit.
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

public final class NotifySetExternalIdFailed extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public NotifySetExternalIdFailed(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifySetExternalIdFailed($callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifySetExternalIdFailed) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed on resume is rethrown here, so the callback is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        $callback.invoke(new BlazeResult.Error(null, null, "Failed To set external id", null));
        return Unit.INSTANCE;
    }
}
