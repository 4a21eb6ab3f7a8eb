/*
 * Fires a tracking URL at an absolute playback time: triggerValue is taken as the target
 * millisecond and passed to the shared window check in BaseTrigger. The state-change
 * tryFireTracker is a no-op.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

public class MillisecondTrigger extends BaseTrigger {

    public MillisecondTrigger(CanFireEvents canFireCustomerEvents, HttpExecutor executor) {
        super(canFireCustomerEvents, executor);
    }

    @Override
    public void tryFireTracker(TimeInfo timeInfo, TrackingUrl trackingUrl) {
        // Example: a value of 10000 fires while the current time is between 9750 and 10250.
        int triggerTime = trackingUrl.triggerValue.intValue();
        tryFireTriggerMillis(timeInfo, trackingUrl, triggerTime);
    }

    @Override
    protected int getTriggerTypeHandled() {
        return 1;
    }

    @Override
    public void tryFireTracker(TriggerProcessor.TriggerType triggerType, TrackingUrl trackingUrl) {

    }
}
