package stories;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.jvm.functions.Function1;

/**
 * Single-use callback that always reports an error, because preparing content is not allowed for
 * the given data source type.
 */
public final class UnsupportedPrepareCallback extends d20.j_2 implements Function1 {
    public final Function1 $onError;
    public final BlazeDataSourceType $sourceType;

    public UnsupportedPrepareCallback(Function1 function1, BlazeDataSourceType blazeDataSourceType, b20.e_2 continuation) {
        super(1, continuation);
        this.$onError = function1;
        this.$sourceType = blazeDataSourceType;
    }

    @Override
    public final b20.e_2 create(b20.e_2 continuation) {
        // Each run gets a fresh instance bound to the new continuation, carrying over the captured
        // callback and source type.
        return new UnsupportedPrepareCallback(this.$onError, this.$sourceType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((UnsupportedPrepareCallback) create((b20.e_2) obj)).invokeSuspend(w10.g0_2.a);
        return w10.g0_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c20.a_2 coroutineSingletons = c20.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the previous step ended in failure, before any callback is invoked.
        w10.r_2.j(obj);
        // The message names the source type and tells callers to play the content directly; the
        // trailing 8 marks the omitted argument that takes its default.
        this.$onError.invoke(new BlazeResult.Error(ErrorDomain.CONTENT_PREPARATION, ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE, "Preparing is not supported when using " + this.$sourceType + ". You need to proceed to play the content directly.", null));
        return w10.g0_2.a;
    }
}
