/*
 * Reports a failed story preparation by passing a BlazeResult.Error to the onError callback. It is
 * a two-argument suspend lambda. Its invoke ignores the first argument, rebuilds the lambda
 * through create with the given continuation and runs invokeSuspend directly with Unit.
 */
package stories;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrepareFailedCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onError;

    public PrepareFailedCallback(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$onError = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrepareFailedCallback(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PrepareFailedCallback) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if obj is a failed Result; invoke always passes Unit, so on that path it
        // returns normally.
        ResultKt.throwOnFailure(obj);
        // Only the message is given.
        this.$onError.invoke(new BlazeResult.Error(null, null, "Failed To prepare stories", null));
        return Unit.INSTANCE;
    }
}
