/*
 * Fires tracking URLs on player state changes rather than on playback time. tryFireTracker takes a
 * TriggerType, routes it by category to a helper, and each helper fires the URL only when its
 * triggerValue matches that change. canProcessTrackingUrl limits URLs to this type code and the
 * listed values, and the time-based tryFireTracker does nothing.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EventTrigger extends BaseTrigger {

    // event trigger values: 1 = pause, 6 = unpause, 5 = playing clip, 0 = mute, 8 = unmute
    private Set<Integer> supportedValues = new HashSet<Integer>(Arrays.asList(1, 6,
                                                                               5, 0,
                                                                               8));

    public EventTrigger(CanFireEvents canFireCustomerEvents, HttpExecutor executor) {
        super(canFireCustomerEvents, executor);
    }

    @Override
    protected int getTriggerTypeHandled() {
        // Type code that canProcessTrackingUrl compares with trackingUrl.triggerType.
        return 2;
    }

    @Override
    public void tryFireTracker(TimeInfo timeInfo, TrackingUrl trackingUrl) {
        // You can't fire an event based on time!
    }

    @Override
    public boolean canProcessTrackingUrl(TrackingUrl trackingUrl) {
        // Unlike the base check, hasFired blocks only value 5. Pause, unpause, mute and unmute
        // URLs stay eligible and can fire on every matching change, while the playing-clip URL
        // fires once. Example: a fired URL with value 1 still passes, but a fired one with value 5
        // does not.
        return (!(trackingUrl.triggerValue.equals(5) && trackingUrl.hasFired))
                && trackingUrl.triggerType == getTriggerTypeHandled()
                && supportedValues.contains(trackingUrl.triggerValue.intValue());
    }

    @Override
    public void tryFireTracker(TriggerProcessor.TriggerType triggerType, TrackingUrl trackingUrl) {
        // PAUSE/UNPAUSE and MUTE/UNMUTE pairs share a helper that picks the value by the exact
        // type. ENDING_CLIP goes to tryFireClipChange but matches no case there, so it fires
        // nothing. Any other type is ignored.
        switch (triggerType) {
            case PLAYING_CLIP:
            case ENDING_CLIP:
                tryFireClipChange(trackingUrl, triggerType);
                break;
            case PAUSE:
            case UNPAUSE:
                tryFirePauseStateChange(trackingUrl, triggerType);
                break;
            case MUTE:
            case UNMUTE:
                tryFireVolumeChangeEvent(trackingUrl, triggerType);
                break;
            default:
                break;
        }
    }

    private void tryFirePauseStateChange(TrackingUrl trackingUrl, TriggerProcessor.TriggerType triggerType) {
        // PAUSE fires only a URL with value 1, and UNPAUSE only one with value 6.
        int triggerValue = trackingUrl.triggerValue.intValue();

        switch (triggerType) {
            case PAUSE:
                if (triggerValue == 1) {
                    fireEvent(trackingUrl);
                }
                break;
            case UNPAUSE:
                if (triggerValue == 6) {
                    fireEvent(trackingUrl);
                }
                break;
            default:
                break;
        }
    }

    private void tryFireVolumeChangeEvent(TrackingUrl trackingUrl, TriggerProcessor.TriggerType eventType) {
        // MUTE fires only value 0 and UNMUTE only value 8; any other pairing is a no-op.
        int triggerValue = trackingUrl.triggerValue.intValue();
        switch (eventType) {
            case MUTE:
                if (triggerValue == 0) {
                    fireEvent(trackingUrl);
                }
                break;
            case UNMUTE:
                if (triggerValue == 8) {
                    fireEvent(trackingUrl);
                }
                break;
            default:
                break;
        }
    }

    private void tryFireClipChange(TrackingUrl trackingUrl, TriggerProcessor.TriggerType triggerType) {
        int triggerValue = trackingUrl.triggerValue.intValue();
        switch (triggerType) {
            case PLAYING_CLIP:
                if (triggerValue == 5) {
                    fireEvent(trackingUrl);
                }
                break;
            default:
                break;
        }

    }

}
