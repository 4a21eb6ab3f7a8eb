/*
 * Passes the overall timeline length to the video implementation's timer updater each time a
 * timeline start event arrives. The length is computed from that event's media list alone, with no
 * state kept between events. destroy detaches the single handler, and pause and resume do nothing.
 */
package com.calbeto.adk.videokernel.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.adk.timeline.timeline.api.TimelineEvent;
import com.calbeto.adk.timeline.timeline.api.TimelineLoader;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.api.VideoImplementationTimer;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class VideoImplementationTimerTimelineImpl implements VideoImplementationTimer, Lifecycle {
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    @Inject
    public VideoImplementationTimerTimelineImpl(final VideoImplementation videoImplementation, final TimelineLoader timelineSource) {
        handlerRegistrations.add(timelineSource.getTimeline().getTimelineEventHandler().addValueChangeHandler(new ValueChangeHandler<TimelineEvent>() {
            @Override
            public void onValueChange(ValueChangeEvent<TimelineEvent> event) {
                switch (event.getValue().getType()) {
                    // Other event types fall through the switch without action, because there is
                    // no default case.
                    case TIMELINE_START:
                        // Starting at 0 makes an event with no medias report a length of 0.
                        int end = 0;
                        for (final Media media : event.getValue().getMedias()) {
                            // For medias at offset 0 lasting 30000 and at offset 30000 lasting
                            // 60000, the latest end is 90000.
                            int future = media.getLocation().getOffset() + media.getDuration();
                            end = future > end ? future : end;
                        }
                        videoImplementation.asTimerUpdater().update(end);
                }
            }
        }));
    }

    @Override
    public void destroy() {
        // The list is emptied as handlers are removed, so repeated calls do nothing.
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
