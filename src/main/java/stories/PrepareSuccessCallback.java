package stories;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Delivers the prepared items to the success callback as a BlazeResult.Success.
 */
public final class PrepareSuccessCallback extends d20.j_2 implements k20.l {
    public final Function1 $onSuccess;
    public final List $items;

    public PrepareSuccessCallback(Function1 function1, List list, b20.e_2 continuation) {
        super(2, continuation);
        this.$onSuccess = function1;
        this.$items = list;
    }

    @Override
    public final b20.e_2 create(Object obj, b20.e_2 continuation) {
        // A new instance per run keeps the captured callback and list with the new continuation.
        return new PrepareSuccessCallback(this.$onSuccess, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PrepareSuccessCallback) create(coroutineScope, (b20.e_2) continuation)).invokeSuspend(w10.g0_2.a);
        return w10.g0_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c20.a_2 coroutineSingletons = c20.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure from the prior step instead of reporting success.
        w10.r_2.j(obj);
        // The list is passed on as captured; nothing here filters or sorts it.
        this.$onSuccess.invoke(new BlazeResult.Success(this.$items));
        return w10.g0_2.a;
    }
}
