/*
 * Delivers prepared story items by wrapping the captured list in BlazeResult.Success and passing
 * it to onSuccess. It is a two-argument suspend lambda. Its invoke drops the first argument,
 * builds a copy with the same callback and list through create, and runs invokeSuspend on that
 * copy with Unit.
 */
package stories;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrepareSuccessCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onSuccess;
    public final List $items;

    public PrepareSuccessCallback(Function1 function1, List list, Continuation continuation) {
        super(2, continuation);
        this.$onSuccess = function1;
        this.$items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrepareSuccessCallback(this.$onSuccess, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PrepareSuccessCallback) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result, which invoke never passes, since it supplies Unit.
        ResultKt.throwOnFailure(obj);
        // Wraps the list captured at construction; an empty list still produces Success, not an
        // error.
        this.$onSuccess.invoke(new BlazeResult.Success(this.$items));
        return Unit.INSTANCE;
    }
}
