package ads.ima.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdEventTypeCollector owner;

    /**
     * Suspend frame for AdEventTypeCollector.emit; result and label hold its progress.
     */
    public AdEventContinuation(AdEventTypeCollector adEventTypeCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = adEventTypeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit this frame is resuming, not a fresh call. Its null
        // argument is unused because state comes from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
