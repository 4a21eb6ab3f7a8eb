/*
 * A two-argument suspend block that reports to its callback the same Error as
 * UniversalLinkErrorHandler: domain UNIVERSAL_LINK, reason FAILED_HANDLING_UNIVERSAL_LINK, message
 * "handleUniversalLink failed", no cause.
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UniversalLinkFailureCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public UniversalLinkFailureCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; the copy keeps the callback and takes the new completion.
        return new UniversalLinkFailureCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a copy for the continuation and runs its body straight away with Unit, returning
        // Unit unless the callback throws.
        return ((UniversalLinkFailureCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value holding a failure is rethrown, so the callback is skipped in that case.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // Each run builds its own Error, so invocations never share an instance.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.UNIVERSAL_LINK, ErrorReason.FAILED_HANDLING_UNIVERSAL_LINK, "handleUniversalLink failed", (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
