/*
 * Flow that wraps each downstream collector in an AdEventTypeCollector and collects the upstream
 * through it.
 */
package ads.ima.analytics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class AdEventFlowWrapper implements Flow {
    public final Flow upstream;

    public AdEventFlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new AdEventTypeCollector(flowCollector), continuation);
        // The suspension marker must be passed back unchanged, and any finished result becomes
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
