/*
 * Connects player-state timeline changes to a TriggerProcessor so tracking URLs fire as clips
 * start, play and end. The constructor builds the processor from the pause and volume handlers,
 * the customer event bus and a video-view URL matcher. It then registers an EventbusChangeHandler
 * on the player state's status timeline and keeps that registration. Pause and resume go straight
 * to the processor. destroy detaches the timeline handler before destroying the processor, so
 * later timeline events no longer reach it.
 */
package com.calbeto.adk.player.event.impl.core.tracking;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.PauseHandler;
import com.calbeto.adk.player.event.dispatcher.api.VolumeChangeHandler;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.EventbusChangeHandler;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview.VideoViewUrlMatcherImpl;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.state.api.PlayerState;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.ArrayList;
import java.util.List;

public class TrackingDispatcherDefaultImpl implements TrackingDispatcher, Lifecycle {

    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();
    /**
     * Created once in the constructor and shared with the EventbusChangeHandler, so both work on
     * the same cached clip and per-clip tracking URL map.
     */
    TriggerProcessor triggerProcessor;

    @Inject
    public TrackingDispatcherDefaultImpl(@Named(value = "CanFireCustomerEvents") CanFireEvents canFireCustomerEvents,
                                         @Named(value = "playerStatePlaybackMetrics") HasPlaybackMetrics playerStatePlaybackMetrics,
                                         PlayerState playerState,
                                         PauseHandler pauseHandler,
                                         VolumeChangeHandler volumeChangeHandler) {

        this.triggerProcessor = new TriggerProcessor(pauseHandler, volumeChangeHandler,
                                                     canFireCustomerEvents,
                                                     new VideoViewUrlMatcherImpl());
        // The registration is stored so destroy can detach this handler; otherwise the timeline
        // would keep calling into the processor after teardown.
        handlerRegistrations.add(playerState.getPlayerStateStatusTimelineHandler().addValueChangeHandler(new EventbusChangeHandler(triggerProcessor, playerStatePlaybackMetrics)));
    }

    @Override
    public synchronized void destroy() {
        // Removes from the front until the list is empty, so each registration is detached once; a
        // second destroy finds nothing left to detach.
        while(!handlerRegistrations.isEmpty()) {
            HandlerRegistration registration = handlerRegistrations.remove(0);
            registration.removeHandler();
        }
        triggerProcessor.destroy();
    }

    @Override
    public void onPause() {
        triggerProcessor.onPause();
    }

    @Override
    public void onResume() {
        triggerProcessor.onResume();
    }

    @Override
    public Lifecycle getLifecycle() {
        // The class implements Lifecycle itself, so it hands back this instance rather than a
        // separate object.
        return this;
    }
}
