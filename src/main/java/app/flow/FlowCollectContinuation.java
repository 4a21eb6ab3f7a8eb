/*
 * Holds the suspended state of AppComponent.collect, keeping the flow collector, a GuardedLock and
 * an AtomicBox between suspensions. On resume it stores the result, sets label's sign bit and
 * re-enters collect through this object, not its null arguments.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public AppComponent L$0;
    public FlowCollector L$1;
    public GuardedLock L$2;
    public AtomicBox L$3;
    public Object result;
    public int label;
    public final AppComponent this$0;

    public FlowCollectContinuation(AppComponent composableSystem, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = composableSystem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
