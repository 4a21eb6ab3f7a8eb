package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class NoopContinuation implements Continuation {
    @Override
    public final CoroutineContext getContext() {
        return b20.k.d;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
