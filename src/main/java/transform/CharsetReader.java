package transform;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;
import flow.SourceFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.ktor.utils.io.s_2;

import java.nio.charset.Charset;

import types.TypeInfo;

public final class CharsetReader implements Flow {
    public final TypeInfo buffer;
    public final Charset charset;
    public final SourceFlow delegate;
    public final s_2 input;
    // Selects which of the two generated variants is running; it is handed on to the decoder.
    public final int mode;

    public CharsetReader(SourceFlow $delegate, Charset charset2, TypeInfo buffer2, s_2 input2, int mode) {
        this.mode = mode;
        this.delegate = $delegate;
        this.charset = charset2;
        this.buffer = buffer2;
        this.input = input2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect wraps the downstream collector in a fresh ContentDecoder and passes mode
        // on, so the decoder runs the matching variant.
        switch (this.mode) {
            case 0: {
                Object collect = this.delegate.collect(new ContentDecoder(collector, this.charset, this.buffer, this.input, 0), continuation);
                // Any finished result becomes Unit. COROUTINE_SUSPENDED must pass through
                // unchanged so the caller suspends too.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
            default: {
                Object collect = this.delegate.collect(new ContentDecoder(collector, this.charset, this.buffer, this.input, 1), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
        }
    }
}
