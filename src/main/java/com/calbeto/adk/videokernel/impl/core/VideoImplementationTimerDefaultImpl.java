/*
 * Keeps the total length of the current content sequence and passes it to the video
 * implementation's timer updater whenever the media playing timer changes status. One handler
 * recomputes the length on every content change. A second handler reads the stored value on each
 * timer status change, so the two listeners share the duration field. destroy detaches both
 * handlers, and pause and resume do nothing.
 */
package com.calbeto.adk.videokernel.impl.core;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.api.VideoImplementationTimer;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class VideoImplementationTimerDefaultImpl implements VideoImplementationTimer, HasLifecycle, Lifecycle {
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    /**
     * −1 means no content change has been handled yet, or the sequence had no contents.
     */
    private long duration = -1L;

    @Inject
    public VideoImplementationTimerDefaultImpl(final VideoImplementation videoImplementation, final MediaPlayingTimer mediaPlayingTimer,
                                               final ContentSequencer contentSequencer) {
        handlerRegistrations.add(
                contentSequencer.getContentChangeHandler().addValueChangeHandler(new ValueChangeHandler<ContentChange>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<ContentChange> event) {
                        // Resetting first stops a shorter new sequence from keeping the previous
                        // sequence's larger end time.
                        duration = -1L;
                        for (final Track track : contentSequencer.getSequence().getTracks()) {
                            for (final Content content : track.getContents()) {
                                // The value is recomputed from the current sequence on each
                                // content change.
                                duration = content.getAbsoluteEndTime() > duration ? content.getAbsoluteEndTime() : duration;
                            }
                        }
                    }
                }));

        handlerRegistrations.add(mediaPlayingTimer.getStatusChangeHandler().addValueChangeHandler(new ValueChangeHandler<MediaPlayingTimerStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event) {
                // Sends whatever value is stored, including −1 if no content change has arrived
                // yet.
                videoImplementation.asTimerUpdater().update(duration);
            }
        }));
    }

    @Override
    public void destroy() {
        // Draining the list means a second destroy call finds it empty and removes nothing.
        while (!handlerRegistrations.isEmpty()) {
            handlerRegistrations.remove(0).removeHandler();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
