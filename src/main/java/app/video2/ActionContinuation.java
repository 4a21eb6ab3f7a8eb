/*
 * Keeps the state of a suspended StateMachineLambda.process call: the resume result, a step label
 * and a Collector. On resume it re-enters process with itself as the continuation.
 */
package app.video2;

import app.actions.StateMachineLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import streams.Collector;

public final class ActionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Collector collector;
    public final StateMachineLambda action;

    public ActionContinuation(StateMachineLambda action, Continuation continuation) {
        super(continuation);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering process, so the label carries this flag
        // together with the step.
        label |= 0x80000000;
        return action.process(null, this);
    }
}
