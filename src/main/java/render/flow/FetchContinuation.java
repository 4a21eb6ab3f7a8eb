/*
 * Coroutine state for SourceLoader.fetch. It stores the resumed result and sets the top bit of
 * stateFlags, then calls fetch again with only this continuation, so fetch continues from its
 * saved state.
 */
package render.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.match2.TvDetailsDialogFragment;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public TvDetailsDialogFragment holder;
    public final SourceLoader outer;

    public FetchContinuation(SourceLoader loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Setting the high bit lets fetch tell this re-entry from a fresh call, and the lower bits
        // are left as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return outer.fetch(null, null, null, null, null, this);
    }
}
