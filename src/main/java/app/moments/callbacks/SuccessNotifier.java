/*
 * Coroutine body that tells an optional callback the operation succeeded, passing a
 * BlazeResult.Success that wraps Unit.
 */
package app.moments.callbacks;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public SuccessNotifier(Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance holding the same callback; the scope value is not
        // kept.
        return new SuccessNotifier(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the body at once with Unit as the resumed value, since nothing in it suspends.
        return ((SuccessNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resumed value is rethrown here.
        ResultKt.throwOnFailure(result);
        Function1 function1 = this.$callback;
        // Without a callback, nothing is reported.
        if (function1 != null) {
            function1.invoke(new BlazeResult.Success(Unit.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
