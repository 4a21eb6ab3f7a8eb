/*
 * A two-argument suspend block that, when run, passes a BlazeResult fixed at construction to a
 * callback unchanged.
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

public final class ResultDeliveryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    /**
     * Delivered as is; the body's parameter, also named result, is only the resume value and is
     * never forwarded.
     */
    public final BlazeResult result;

    public ResultDeliveryAction(Function1 callback, BlazeResult result, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies carry the same callback and result, so every run delivers the same object.
        return new ResultDeliveryAction(callback, result, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResultDeliveryAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The this qualifier is needed because the parameter shadows the field; without it the
        // callback would get the resume value, which is Unit when started through invoke.
        callback.invoke(this.result);
        return Unit.INSTANCE;
    }
}
