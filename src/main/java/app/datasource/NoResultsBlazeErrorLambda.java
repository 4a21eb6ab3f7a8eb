/*
 * Reports a no-results outcome to the captured callback as a fixed BlazeResult.Error, from a
 * coroutine with a scope receiver. The error has domain ENTRY_POINT, reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE and a fixed text. create and invoke drop the scope value
 * and rebuild the block around the given continuation. invokeSuspend runs once, without
 * suspending, and calls the callback once.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoResultsBlazeErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Only the callback and the new continuation are kept; the receiver value passed in is not
        // used.
        return new NoResultsBlazeErrorLambda(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Running a new instance leaves this one's state unchanged, and the call always yields
        // Unit.
        NoResultsBlazeErrorLambda lambda = new NoResultsBlazeErrorLambda(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this can throw only on a resumption with a failed Result.
        ResultKt.throwOnFailure(result);
        // The text and codes are constant, so every call sends the same error with a null cause.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "There are no results found for the provided dataSourceType", null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public NoResultsBlazeErrorLambda(Function1<? super BlazeResult.Error, Unit> onError, Continuation continuation) {
        // Arity 2: the scope receiver and the continuation.
        super(2, continuation);
        this.$onError = onError;
    }
}
