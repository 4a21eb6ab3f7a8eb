/*
 * Suspension state for a StateMachineLambda step, storing the flow collector and result while the
 * step is paused.
 */
package app.content3;

import app.actions.StateMachineLambda;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowStepContinuation extends ContinuationImpl {

    public final StateMachineLambda step;
    public Object result;
    public int labelBits;
    public FlowCollector collector;

    public FlowStepContinuation(StateMachineLambda step, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, the step's a method sees a resumption and reuses this
        // continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.step.a(null, this);
    }
}
