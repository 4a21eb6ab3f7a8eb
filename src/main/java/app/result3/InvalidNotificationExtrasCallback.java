/*
 * A two-argument suspend block that reports to its callback an Error in the PUSH domain with
 * reason INVALID_NOTIFICATION_EXTRAS_SCHEME and neither message nor cause.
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

public final class InvalidNotificationExtrasCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public InvalidNotificationExtrasCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is dropped; the copy keeps the callback and takes the new completion.
        return new InvalidNotificationExtrasCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a copy for the given continuation and runs its body immediately with Unit, so
        // the call finishes without suspending unless the callback throws.
        return ((InvalidNotificationExtrasCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that holds a failure is rethrown here, before any error is reported.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // Built fresh on every run, so each callback invocation receives its own Error object.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.PUSH, ErrorReason.INVALID_NOTIFICATION_EXTRAS_SCHEME, (String) null, (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
