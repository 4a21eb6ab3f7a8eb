/*
 * Keeps the paused state of FilteredCollector.emit between resumptions: label, the resumed value
 * and the locals first, second and job, with invokeSuspend re-entering emit using this frame.
 */
package app.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombinerContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final FilteredCollector envelope;
    public Object first;
    public Object second;
    public kotlinx.coroutines.flow.FlowCollector job;

    public CombinerContinuation(FilteredCollector combinerFlowCollector, Continuation continuation) {
        super(continuation);
        this.envelope = combinerFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.value = data;
        // Flagging the sign bit tells emit to continue this saved frame, not begin a new call.
        this.label |= Integer.MIN_VALUE;
        return this.envelope.emit(null, this);
    }
}
