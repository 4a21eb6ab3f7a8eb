/*
 * Signals that a data source produced no results by sending a fixed BlazeInternalError to the
 * captured callback from a scoped coroutine. The error has domain ENTRY_POINT and reason
 * NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, carrying the same fixed text as the BlazeResult.Error
 * versions. create and invoke pair the captured callback with a new continuation, ignoring the
 * scope value. invokeSuspend delivers the error once and returns Unit.
 */
package app.datasource;

import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.network.errors.BlazeInternalError;

public final class NoResultsDetailsHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super BlazeInternalError, Unit> $onError;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The receiver value is discarded; the new block holds only the callback and continuation.
        return new NoResultsDetailsHandler(this.$onError, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance runs the body, so each invoke sends exactly one error and returns Unit.
        NoResultsDetailsHandler handler = new NoResultsDetailsHandler(this.$onError, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A no-op for the Unit from invoke; it throws only if resumed with a failed Result.
        ResultKt.throwOnFailure(result);
        // The cause is left null; the text matches the BlazeResult variants.
        BlazeInternalError blazeInternalError = new BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "There are no results found for the provided dataSourceType", null);
        this.$onError.invoke(blazeInternalError);
        return Unit.INSTANCE;
    }

    public NoResultsDetailsHandler(Function1<? super BlazeInternalError, Unit> onError, Continuation continuation) {
        // Arity 2 matches Function2: scope receiver plus continuation.
        super(2, continuation);
        this.$onError = onError;
    }
}
