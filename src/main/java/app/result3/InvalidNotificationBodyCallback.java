/*
 * A two-argument suspend block that reports to its callback an Error in the PUSH domain with
 * reason INVALID_NOTIFICATION_BODY_SCHEME and no message or cause.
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

public final class InvalidNotificationBodyCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public InvalidNotificationBodyCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores the first argument and pairs the same callback with the new completion.
        return new InvalidNotificationBodyCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy at once with Unit as the resume value; the body has no suspension
        // point, so it returns Unit unless the callback throws.
        return ((InvalidNotificationBodyCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the callback is reached.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // A new Error is built on each run, so separate runs never share one instance.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.PUSH, ErrorReason.INVALID_NOTIFICATION_BODY_SCHEME, (String) null, (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
