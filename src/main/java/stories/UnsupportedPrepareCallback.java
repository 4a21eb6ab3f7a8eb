/*
 * Reports that preparation is unsupported for a data source type by passing a BlazeResult.Error to
 * onError. It is a one-argument suspend lambda. invoke builds a copy with the same callback and
 * source type through create and runs invokeSuspend directly with Unit, so the error is delivered
 * before invoke returns.
 */
package stories;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UnsupportedPrepareCallback extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 $onError;
    /**
     * Inserted into the error message by string concatenation, so its toString text appears there;
     * a null value shows as null.
     */
    public final BlazeDataSourceType $sourceType;

    public UnsupportedPrepareCallback(Function1 function1, BlazeDataSourceType blazeDataSourceType, Continuation continuation) {
        super(1, continuation);
        this.$onError = function1;
        this.$sourceType = blazeDataSourceType;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UnsupportedPrepareCallback(this.$onError, this.$sourceType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((UnsupportedPrepareCallback) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result, which invoke never passes.
        ResultKt.throwOnFailure(obj);
        // The message names the source type and tells callers to play the content directly.
        this.$onError.invoke(new BlazeResult.Error(ErrorDomain.CONTENT_PREPARATION, ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE, "Preparing is not supported when using " + this.$sourceType + ". You need to proceed to play the content directly.", null));
        return Unit.INSTANCE;
    }
}
