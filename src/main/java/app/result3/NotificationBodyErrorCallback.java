/*
 * A two-argument suspend block that reports the same thing as InvalidNotificationBodyCallback: an
 * Error in the PUSH domain with reason INVALID_NOTIFICATION_BODY_SCHEME and no message or cause.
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

public final class NotificationBodyErrorCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public NotificationBodyErrorCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument plays no part; the copy keeps the callback and takes the given
        // completion.
        return new NotificationBodyErrorCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Makes a copy for the continuation and runs its body at once with Unit; the body never
        // suspends, so the call returns Unit unless the callback throws.
        return ((NotificationBodyErrorCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure arriving as the resume value is rethrown, so the callback is not reached.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // A new Error per run, so no two callback invocations share an instance.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.PUSH, ErrorReason.INVALID_NOTIFICATION_BODY_SCHEME, (String) null, (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
