package stories;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.jvm.functions.Function1;

/**
 * Reports a generic preparation failure to the error callback.
 */
public final class PrepareFailedCallback extends d20.j_2 implements k20.l {
    public final Function1 $onError;

    public PrepareFailedCallback(Function1 function1, b20.e_2 continuation) {
        super(2, continuation);
        this.$onError = function1;
    }

    @Override
    public final b20.e_2 create(Object obj, b20.e_2 continuation) {
        return new PrepareFailedCallback(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PrepareFailedCallback) create(coroutineScope, (b20.e_2) continuation)).invokeSuspend(w10.g0_2.a);
        return w10.g0_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c20.a_2 coroutineSingletons = c20.a_2.COROUTINE_SUSPENDED;
        // Rethrows a prior failure before reporting.
        w10.r_2.j(obj);
        // Only the message is given; the mask 11 lets the other arguments take their defaults.
        this.$onError.invoke(new BlazeResult.Error(null, null, "Failed To prepare stories", null));
        return w10.g0_2.a;
    }
}
