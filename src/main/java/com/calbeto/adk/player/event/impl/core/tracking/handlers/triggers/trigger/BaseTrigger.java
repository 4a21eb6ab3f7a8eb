/*
 * Base for tracking-URL triggers: a subclass decides when a TrackingUrl should fire, and fireEvent
 * marks it fired, queues the remote HTTP call through HttpExecutor and publishes a
 * TrackingUrlFiredEvent to customers. canProcessTrackingUrl filters URLs by type code and fired
 * state. The time-based subclasses share tryFireTriggerMillis, which fires when the current
 * playback time falls inside a window around a target millisecond.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger;

import com.calbeto.adk.player.event.api.data.TrackingUrlFiredEvent;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;
import com.calbeto.util.log.debug.Debug;

public abstract class BaseTrigger {

    protected static final int TRIGGER_WINDOW = 250; //milliseconds

    private CanFireEvents canFireCustomerEvents;
    private HttpExecutor executor;

    public BaseTrigger(CanFireEvents canFireCustomerEvents, HttpExecutor executor) {
        this.canFireCustomerEvents = canFireCustomerEvents;
        this.executor = executor;
    }

    /**
     * Accepts a URL only if it has not fired and its triggerType equals this trigger's type code,
     * so a caller that checks this first fires each URL at most once.
     */
    public boolean canProcessTrackingUrl(TrackingUrl trackingUrl) {
        return !trackingUrl.hasFired && trackingUrl.triggerType == getTriggerTypeHandled();
    }

    /**
     * hasFired is set before the asynchronous call is queued, so the HTTP outcome never changes it
     * and the event is published even if the request later fails.
     */
    protected void fireEvent(TrackingUrl trackingUrl) {
        trackingUrl.hasFired = true;
        executor.callRemote(trackingUrl);
        Debug.get().info("TrackingUrlFiredEvent fired for " + trackingUrl.URL);
        canFireCustomerEvents.fireEvent(new TrackingUrlFiredEvent(trackingUrl));
    }

    public abstract void tryFireTracker(TimeInfo timeInfo, TrackingUrl trackingUrl);

    protected abstract int getTriggerTypeHandled();

    public abstract void tryFireTracker(TriggerProcessor.TriggerType triggerType, TrackingUrl trackingUrl);

    /**
     * Example: a target of 5000 fires for current times 4750 to 5250 inclusive, while a target of
     * 0 or less fires anywhere from 0 to 2000. This method does not check hasFired itself.
     */
    protected void tryFireTriggerMillis(TimeInfo timeInfo, TrackingUrl trackingUrl, int triggerMillis) {
        int triggerTime = triggerMillis;
        int triggerTimeEnd = triggerTime + TRIGGER_WINDOW;
        int triggerTimeStart = triggerTime - TRIGGER_WINDOW;

        if (triggerTime <= 0) {
            triggerTimeStart = 0;
            triggerTimeEnd = 2000; // 2 second window to catch the beginning of content
        }

        if (triggerTimeStart <= timeInfo.getCurrentTime() && timeInfo.getCurrentTime() <= triggerTimeEnd) {
            fireEvent(trackingUrl);
        }

    }
}
