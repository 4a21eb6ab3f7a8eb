/*
 * A two-argument suspend block that marks a shared error as NO_INTERNET_CONNECTION, then reports a
 * new Error in the INITIALIZATION domain with that reason and the message "No Internet Connection"
 * to the callback.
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

public final class NoInternetConnectionCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    /**
     * Shared by reference with whoever built this block; the body changes its reason, so that
     * owner sees the update.
     */
    public final BlazeResult.Error error;

    public NoInternetConnectionCallback(BlazeResult.Error error, Function1 callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Every copy carries the same error and callback, so any run updates the same object.
        return new NoInternetConnectionCallback(this.error, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NoInternetConnectionCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ErrorReason errorReason = ErrorReason.NO_INTERNET_CONNECTION;
        // Done before the callback, so a callback that inspects the shared error already finds
        // NO_INTERNET_CONNECTION.
        this.error.setReason(errorReason);
        // Unlike the shared error, this new Error also gets the INITIALIZATION domain and a
        // message; only the reason is common to both.
        this.callback.invoke(new BlazeResult.Error(ErrorDomain.INITIALIZATION, errorReason, "No Internet Connection", (Throwable) null));
        return Unit.INSTANCE;
    }
}
