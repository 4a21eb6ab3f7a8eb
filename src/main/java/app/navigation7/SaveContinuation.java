/*
 * Suspension frame for StateFlowMapper.emit used by its saving path: it records the resumed value
 * and label, and invokeSuspend hands control back to emit with a null value and this frame so work
 * continues after the pause.
 */
package app.navigation7;

import app.actions.StateFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final StateFlowMapper function;
    
    public SaveContinuation(StateFlowMapper stateFlowMapper, Continuation continuation) {
        super(continuation);
        this.function = stateFlowMapper;
    }
    
    @Override
    public final Object invokeSuspend(Object data) {
        this.value = data;
        // The sign bit makes emit resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.function.emit(null, this);
    }
}
