/*
 * A Kotlin coroutine body that passes a container playback failure, with the stored message, to an
 * optional callback. Both create and invoke build a fresh copy holding the same callback and
 * message. invokeSuspend then does the work without ever suspending, so the callback runs on
 * whatever context starts the coroutine.
 */
package app.result;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Coroutine body that reports a failed container playback to the callback, if one is set.
public final class ErrorResultInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case running the body only returns Unit.
     */
    public final Function1 callback;
    public final String errorMessage;

    public ErrorResultInvoker(Function1 callback, String errorMessage, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.errorMessage = errorMessage;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation) new ErrorResultInvoker(this.callback, this.errorMessage, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once on a new instance bound to the given continuation and returns
        // Unit, since the body never suspends.
        ErrorResultInvoker invoker = new ErrorResultInvoker(this.callback, this.errorMessage, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before the callback is touched.
        ResultKt.throwOnFailure(obj);
        Function1 function1 = this.callback;
        if (function1 != null) {
            // The error carries domain CONTAINER, reason FAILED_PLAYING_CONTENT_CONTAINER, the
            // message given at construction, and null as its last argument.
            function1.invoke(new BlazeResult.Error(ErrorDomain.CONTAINER, ErrorReason.FAILED_PLAYING_CONTENT_CONTAINER, this.errorMessage, null));
        }
        return Unit.INSTANCE;
    }
}
