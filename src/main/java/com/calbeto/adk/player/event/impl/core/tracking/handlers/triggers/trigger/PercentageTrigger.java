/*
 * Fires a tracking URL at a percentage of the clip's duration by converting that percentage into a
 * target millisecond and reusing BaseTrigger's window check. The state-change tryFireTracker is a
 * no-op.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;
import com.calbeto.util.log.debug.Debug;

public class PercentageTrigger extends BaseTrigger {

    public PercentageTrigger(CanFireEvents canFireCustomerEvents, HttpExecutor executor) {
        super(canFireCustomerEvents, executor);
    }

    @Override
    public void tryFireTracker(TimeInfo timeInfo, TrackingUrl trackingUrl) {
        int percentage = trackingUrl.triggerValue.intValue();
        // The cast applies to the duration before the multiply, and integer division truncates.
        // Example: a duration of 30000 and a value of 25 give 30000*25/100 = 7500. A value of 0
        // gives 0, which takes the 0 to 2000 start window.
        int triggerMillis = (int) timeInfo.getDuration() * percentage / 100;
        Debug.get().log(PercentageTrigger.class.getSimpleName() + ", " + "tryFireTracker, " + "triggerMillis: " + triggerMillis);
        tryFireTriggerMillis(timeInfo, trackingUrl, triggerMillis);
    }

    @Override
    protected int getTriggerTypeHandled() {
        return 0;
    }

    @Override
    public void tryFireTracker(TriggerProcessor.TriggerType triggerType, TrackingUrl trackingUrl) {

    }
}
