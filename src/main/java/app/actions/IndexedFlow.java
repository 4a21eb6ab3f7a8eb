/*
 * Adapts a source flow so that each collector is wrapped in a StateFlowMapper before the source is
 * collected, and the mapper's mode is chosen from this object's index. collect is the only entry
 * point. It builds one fresh mapper around the caller's collector, hands it to source.collect with
 * the same continuation, and turns the outcome into the coroutine return protocol. No state is
 * shared between collections beyond the two final fields, so one instance can be collected
 * repeatedly.
 */
package app.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * Selects the StateFlowMapper mode, but it is not passed through unchanged; collect maps it to
     * a mode.
     */
    public final int index;
    public final Flow source;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow effectFlowCollector;
        Object collect;
        // The index-to-mode table is not the identity past 2. Indexes 0, 1 and 2 give modes 0, 1
        // and 2, while 3 through 9 give 5, 6, 7, 8, 10, 12 and 14. Any other value, including
        // negatives or 10 and above, falls to mode 15. For example, index 7 wraps the collector as
        // new StateFlowMapper(collector, 10).
        switch (this.index) {
            case 0:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper = new StateFlowMapper(flowCollector, 0);
                collect = effectFlowCollector.collect(stateFlowMapper, continuation);
                // If the source suspended, the COROUTINE_SUSPENDED marker must be returned as is
                // so the caller suspends too. Any other completed result is discarded and Unit is
                // returned, as in every branch.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper2 = new StateFlowMapper(flowCollector, 1);
                collect = effectFlowCollector.collect(stateFlowMapper2, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 2:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper3 = new StateFlowMapper(flowCollector, 2);
                collect = effectFlowCollector.collect(stateFlowMapper3, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 3:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper4 = new StateFlowMapper(flowCollector, 5);
                collect = effectFlowCollector.collect(stateFlowMapper4, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 4:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper5 = new StateFlowMapper(flowCollector, 6);
                collect = effectFlowCollector.collect(stateFlowMapper5, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 5:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper6 = new StateFlowMapper(flowCollector, 7);
                collect = effectFlowCollector.collect(stateFlowMapper6, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 6:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper7 = new StateFlowMapper(flowCollector, 8);
                collect = effectFlowCollector.collect(stateFlowMapper7, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 7:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper8 = new StateFlowMapper(flowCollector, 10);
                collect = effectFlowCollector.collect(stateFlowMapper8, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 8:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper9 = new StateFlowMapper(flowCollector, 12);
                collect = effectFlowCollector.collect(stateFlowMapper9, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 9:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper10 = new StateFlowMapper(flowCollector, 14);
                collect = effectFlowCollector.collect(stateFlowMapper10, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                effectFlowCollector = this.source;
                StateFlowMapper stateFlowMapper11 = new StateFlowMapper(flowCollector, 15);
                collect = effectFlowCollector.collect(stateFlowMapper11, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }

    /**
     * Argument order differs from field order: the flow comes first and the index second.
     */
    public IndexedFlow(Flow effectFlowCollector, int i) {
        this.index = i;
        this.source = effectFlowCollector;
    }
}
