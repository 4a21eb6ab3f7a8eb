package ads.ima.analytics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import i50.Flow;
import i50.FlowCollector;
import kotlin.Unit;

/**
 * Routes every upstream item through AdEventTypeCollector before passing it downstream.
 */
public final class AdEventFlowWrapper implements Flow {
    public final Flow upstream;

    public AdEventFlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    @Override // i50.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new AdEventTypeCollector(flowCollector), continuation);
        // A suspended marker is returned as-is so the caller suspends too. Otherwise collection
        // finished and Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
