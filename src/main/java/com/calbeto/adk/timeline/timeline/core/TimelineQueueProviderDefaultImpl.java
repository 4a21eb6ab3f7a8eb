/*
 * Builds one queue per call from the given track entries, keeping their order, and exposes that
 * single queue through both the business and tracks views.
 */
package com.calbeto.adk.timeline.timeline.core;

import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.timeline.api.TimelineQueue;
import com.calbeto.adk.timeline.timeline.api.TimelineQueueProvider;
import com.calbeto.adk.timeline.tracks.api.TrackEntry;
import com.calbeto.adk.timeline.tracks.api.TracksQueue;

import java.util.ArrayList;
import java.util.List;

public class TimelineQueueProviderDefaultImpl implements TimelineQueueProvider {
    @Override public TimelineQueue get(TrackEntry... trackEntries) {
        List<TimelineQueueDefaultImpl.QueueEntry> queueEntries = new ArrayList<>();
        for (TrackEntry trackEntry : trackEntries)
            queueEntries.add(new TimelineQueueDefaultImpl.QueueEntry(trackEntry.getLocation(), trackEntry.getMediaType(), trackEntry.getPatternFactors()));
        // Both views return this same instance, so appends, seeks or removals made through one are
        // seen through the other.
        final TimelineQueueDefaultImpl q = new TimelineQueueDefaultImpl(queueEntries.toArray(new TimelineQueueDefaultImpl.QueueEntry[queueEntries.size()]));
        return new TimelineQueue() {
            @Override public BusinessQueue asBusinessQueue() {
                return q;
            }

            @Override public TracksQueue asTracksQueue() {
                return q;
            }
        };
    }
}
