/*
 * A one-argument suspend block that, given only a completion, reports to its callback an Error in
 * the UNIVERSAL_LINK domain with reason FAILED_HANDLING_UNIVERSAL_LINK and the message
 * "handleUniversalLink failed".
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UniversalLinkErrorHandler extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 callback;

    public UniversalLinkErrorHandler(Function1 callback, Continuation completion) {
        super(1, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Takes only a completion, unlike the two-argument blocks in this package, and passes the
        // same callback to the copy.
        return new UniversalLinkErrorHandler(this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Runs the copy at once with Unit as the resume value; the body never suspends, so Unit
        // comes back unless the callback throws.
        return ((UniversalLinkErrorHandler) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons whenMappings = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resume value is rethrown before anything is reported.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // A new Error is created on each run, so every callback invocation receives its own
        // object.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.UNIVERSAL_LINK, ErrorReason.FAILED_HANDLING_UNIVERSAL_LINK, "handleUniversalLink failed", (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
