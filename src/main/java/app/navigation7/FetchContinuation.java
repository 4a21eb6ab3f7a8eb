/*
 * Keeps the paused state of StateFlowMapper.emit: label records where to continue, value holds the
 * result delivered on resumption, and invokeSuspend calls emit again, passing null for the value
 * and this object as the frame.
 */
package app.navigation7;

import app.actions.StateFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final StateFlowMapper mapper;
    
    public FetchContinuation(StateFlowMapper stateFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = stateFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.value = data;
        // The sign bit makes emit resume from this saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
