/*
 * A one-argument suspend block that marks a CaptionsView host as ready to display and then runs
 * the host's ready callback, if one is set.
 */
package app.webview2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReadyToDisplayAction extends SuspendLambda implements Function1<Object, Object> {
    public final CaptionsView host;

    public ReadyToDisplayAction(CaptionsView host, Continuation completion) {
        super(1, completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Set before the callback runs, so a callback that checks host.readyToDisplay already sees
        // true; with no callback, only the flag changes.
        host.readyToDisplay = true;
        // Read when the block runs rather than when it is built, so a callback assigned after
        // creation is still the one used.
        Function0 callback = host.readyCallback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ReadyToDisplayAction(host, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Runs a copy bound to the given continuation at once with Unit as the resume value.
        return ((ReadyToDisplayAction) this.create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
