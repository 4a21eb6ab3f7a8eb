/*
 * Tells the captured callback that a data source returned nothing, using a fixed BlazeResult.Error
 * sent from a scoped coroutine. The error has domain ENTRY_POINT, reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE and a fixed message. With only the callback captured,
 * create and invoke just pair it with a new continuation. invokeSuspend delivers the error once
 * and returns Unit.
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

public final class NoResultsBlazeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeResult.Error, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored; each block is built from the callback and the
        // continuation alone.
        return new NoResultsBlazeErrorHandler(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance runs the body, so repeated invokes each deliver one error, and each
        // returns Unit.
        NoResultsBlazeErrorHandler handler = new NoResultsBlazeErrorHandler(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when resumed with a failed Result; the Unit from invoke passes through.
        ResultKt.throwOnFailure(result);
        // Every run produces an identical error with a null cause; nothing here depends on input.
        BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "There are no results found for the provided dataSourceType", null);
        this.$onError.invoke(error);
        return Unit.INSTANCE;
    }

    public NoResultsBlazeErrorHandler(Function1<? super BlazeResult.Error, Unit> onError, Continuation continuation) {
        // Arity 2 covers the scope receiver and the continuation.
        super(2, continuation);
        this.$onError = onError;
    }
}
