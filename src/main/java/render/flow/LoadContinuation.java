/*
 * Coroutine state for SourceLoader.load. Its fields keep load's working values across suspensions,
 * such as the iterator, owner, source, pending bundle and item list, and resuming re-enters load
 * with only this continuation.
 */
package render.flow;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import session.Owner;
import app.match2.SourceMeasurer;

public final class LoadContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public Object result;
    public Iterator<Object> iterator;
    public Owner owner;
    public SourceMeasurer source;
    public SourceBundle pending;
    public List<Object> items;
    public final SourceLoader outer;

    public LoadContinuation(SourceLoader loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Setting the high bit marks this call as a resume, so load reads its saved state instead
        // of its null arguments.
        this.stateFlags |= Integer.MIN_VALUE;
        return outer.load(null, null, this);
    }
}
