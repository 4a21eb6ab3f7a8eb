/*
 * Keeps a ContentSequencer's duration in step with playback. On construction it registers a
 * handler for event-bus state changes. When a non-ad clip is about to play while the sequencer's
 * duration equals Integer.MAX_VALUE - 1, the handler sets the duration to that clip's media
 * length. The registration is kept so that the Lifecycle's destroy can remove the handler; pause
 * and resume do nothing.
 */
package com.calbeto.pdk.contentsequencer.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.data.CustomerEventBusStateChange;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.ContentSequencerUpdater;

import javax.inject.Inject;

public class ContentSequencerUpdaterImpl implements ContentSequencerUpdater {

    HandlerRegistration registration;

    @Inject
    public ContentSequencerUpdaterImpl(CustomerEventBusState customerEventBusState, final ContentSequencer contentSequencer) {
        this.registration = customerEventBusState.getStateChangeHandlers().addValueChangeHandler(new ValueChangeHandler<CustomerEventBusStateChange>() {
            @Override
            public void onValueChange(ValueChangeEvent<CustomerEventBusStateChange> customerEventBusStateChangeValueChangeEvent) {
                if (customerEventBusStateChangeValueChangeEvent.getValue().getState() == CustomerEventBusStateChange.State.PRE_PLAYING_CLIP) {
                    // Both checks run each time a clip reaches PRE_PLAYING_CLIP, so once the
                    // duration moves off that value, later clips leave it alone.
                    if (!customerEventBusStateChangeValueChangeEvent.getValue().getClip().isAd() &&
                            contentSequencer.getDuration() == Integer.MAX_VALUE - 1) {
                        contentSequencer.updateDuration(customerEventBusStateChangeValueChangeEvent.getValue().getClip().getMediaLength());
                    }
                }
            }
        });

    }

    @Override
    public Lifecycle getLifecycle() {
        // Each call returns a new Lifecycle object, but every one removes the same registration.
        return new Lifecycle() {
            @Override
            public void destroy() {
                registration.removeHandler();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }
        };
    }

}
