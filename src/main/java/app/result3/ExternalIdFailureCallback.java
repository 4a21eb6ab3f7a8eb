/*
 * A two-argument suspend block that, when run, hands its callback a BlazeResult.Error carrying
 * only the message "Failed To set external id", with domain, reason and cause left null.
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

public final class ExternalIdFailureCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the error and is passed on to every copy that create makes.
     */
    public final Function1 callback;

    public ExternalIdFailureCallback(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; only the completion is new, so each copy reports to the
        // same callback.
        return new ExternalIdFailureCallback(callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance for the given continuation and runs its body at once with Unit
        // as the resume value.
        return ((ExternalIdFailureCallback) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the block is resumed with a failure; invoke resumes with Unit, so the body
        // goes on.
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        BlazeResult.Error error = new BlazeResult.Error((ErrorDomain) null, (ErrorReason) null, "Failed To set external id", (Throwable) null);
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
