/*
 * Suspension frame for StateMachineLambda.invoke: it stores the label, the resumed value and the
 * FlowCollector local flow, and on resumption calls invoke with null and itself so the lambda
 * continues from the saved label.
 */
package app.navigation7;

import app.actions.StateMachineLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector flow;
    public int label;
    public Object value;
    public final StateMachineLambda function;
    
    public LoadContinuation(StateMachineLambda stateMachine, Continuation continuation) {
        super(continuation);
        this.function = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.value = data;
        this.label |= Integer.MIN_VALUE;
        return this.function.invoke(null, this);
    }
}
