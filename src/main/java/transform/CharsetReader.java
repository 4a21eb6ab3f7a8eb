/*
 * Wraps another Flow so that every value it emits passes through a ContentDecoder before it
 * reaches the downstream collector. Each collect call builds a new decoder from the downstream
 * collector, the charset, the TypeInfo and the ByteReadChannel, then collects the delegate into
 * that decoder with the same continuation. Nothing happens until collect is called. Collecting
 * twice calls the delegate's collect twice, each time with its own decoder.
 */
package transform;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import io.ktor.util.reflect.TypeInfo;

public final class CharsetReader implements Flow {
    public final TypeInfo typeInfo;
    public final Charset charset;
    public final Flow delegate;
    public final ByteReadChannel input;
    // Selects which of the two generated variants is running; it is handed on to the decoder.
    public final int mode;

    public CharsetReader(Flow $delegate, Charset charset2, TypeInfo typeInfo2, ByteReadChannel input2, int mode) {
        this.mode = mode;
        this.delegate = $delegate;
        this.charset = charset2;
        this.typeInfo = typeInfo2;
        this.input = input2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 gives decoder variant 0; every other mode value, including negative ones, falls
        // to the default branch and gives variant 1.
        switch (this.mode) {
            case 0: {
                Object collect = this.delegate.collect(new ContentDecoder(collector, this.charset, this.typeInfo, this.input, 0), continuation);
                // If the delegate suspends, COROUTINE_SUSPENDED is passed back so the caller is
                // resumed later. Any finished result is replaced by Unit, so the delegate's own
                // return value never reaches the caller.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
            default: {
                Object collect = this.delegate.collect(new ContentDecoder(collector, this.charset, this.typeInfo, this.input, 1), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
        }
    }
}
