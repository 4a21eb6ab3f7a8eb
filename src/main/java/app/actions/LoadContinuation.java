/*
 * Holds the suspended state of StateMachineLambda.run, with saved lambda, collector and string
 * slots, the resume label and the last delivered result.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadContinuation extends ContinuationImpl {
    public StateMachineLambda L$0;
    public FlowCollector L$1;
    public String L$2;
    public int label;
    public Object result;
    public final StateMachineLambda this$0;

    public LoadContinuation(StateMachineLambda stateMachineLambda, Continuation continuation) {
        super(continuation);
        this.this$0 = stateMachineLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption and leaves the resume point in the low bits.
        // Then run is re-entered with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
