/*
 * Suspended state for StateFlowMapper.emit. On resumption it stores the delivered result, sets the
 * label's sign bit and re-enters emit with a null value and itself.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScreenLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StateFlowMapper this$0;

    public ScreenLoadContinuation(StateFlowMapper stateFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = stateFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
