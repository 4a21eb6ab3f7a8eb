/*
 * A Kotlin coroutine body that reports a success wrapping Unit to an optional callback. Both
 * create and invoke make a fresh copy with the same callback, and invokeSuspend completes without
 * suspending.
 */
package app.result;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Coroutine body that reports a successful result to the callback, if one is set.
public final class SuccessResultInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A null callback means nothing is reported.
     */
    public final Function1 callback;

    public SuccessResultInvoker(Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation) new SuccessResultInvoker(this.callback, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a new instance on the given continuation and runs the body at once; the return
        // value is Unit whether or not a callback is set.
        SuccessResultInvoker invoker = new SuccessResultInvoker(this.callback, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Object collector = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the callback is called only on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        Unit obj2 = Unit.INSTANCE;
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(new BlazeResult.Success<>(obj2));
        }
        return obj2;
    }
}
