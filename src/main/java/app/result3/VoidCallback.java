/*
 * A two-argument suspend block that runs a no-argument callback once each time it is invoked.
 */
package app.result3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VoidCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public VoidCallback(Function0 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; only the completion changes between copies.
        return new VoidCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy immediately with Unit as the resume value.
        return ((VoidCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback's return value is discarded; the block yields Unit unless the callback
        // throws.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
