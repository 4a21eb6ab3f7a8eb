/*
 * Continuation for the service's execute suspend call. On resumption it stores the resumed value,
 * sets the sign bit of its label, and re-enters execute with itself.
 */
package app.dispatch4;

import app.actions.StateMachineLambda;

import b20.e_2;

import d20.c_2;

import kotlinx.coroutines.flow.FlowCollector;

public final class ServiceCallContinuation extends c_2 {
    public ServiceCallContinuation(StateMachineLambda service, e_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the state machine that it is being resumed
        this.labelState |= Integer.MIN_VALUE;
        // The first argument is passed as null on re-entry; only this continuation carries the
        // state.
        return this.service.execute(null, this);
    }
    public Object result;
    public int labelState;
    public FlowCollector pendingState;
    public final StateMachineLambda service;
}
