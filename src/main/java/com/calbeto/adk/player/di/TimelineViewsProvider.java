/*
 * Supplies Timeline.HasViews by wrapping the content, live and ads views received through the
 * constructor. Each get call returns a new anonymous HasViews, and each getViews call returns a
 * new array in a fixed order: content, live, ads.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.timeline.timeline.api.Timeline;
import com.calbeto.adk.timeline.timeline.core.TimelineViewAdsLegacyImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewContentImpl;
import com.calbeto.adk.timeline.timeline.core.TimelineViewLiveImpl;

import javax.inject.Inject;
import javax.inject.Provider;

public class TimelineViewsProvider implements Provider<Timeline.HasViews> {

    private final Timeline.View timelineViewContent;
    private TimelineViewLiveImpl timelineViewLive;
    private final Timeline.View timelineViewAds;

    @Inject
    public TimelineViewsProvider(
            TimelineViewContentImpl timelineViewContent,
            TimelineViewLiveImpl timelineViewLive,
            TimelineViewAdsLegacyImpl timelineViewAds)
    {
        this.timelineViewContent = timelineViewContent;
        this.timelineViewLive = timelineViewLive;
        this.timelineViewAds = timelineViewAds;
    }

    @Override
    public Timeline.HasViews get () {
        return new Timeline.HasViews() {
            @Override
            public Timeline.View[] getViews () {
                // A fresh array is built on every call, so a caller that writes into it does not
                // alter what later calls return.
                return new Timeline.View[]{ timelineViewContent, timelineViewLive, timelineViewAds };
            }
        };
    }
}
