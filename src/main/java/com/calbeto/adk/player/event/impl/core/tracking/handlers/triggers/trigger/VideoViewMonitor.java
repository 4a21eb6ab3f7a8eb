/*
 * Counts the milliseconds of non-ad content played in the current playlist and fires the
 * video-view tracking URLs that VideoViewCache returns for that total. tryFireVideoViews is the
 * entry point; both tryFireTracker overrides do nothing. The counters persist across calls and
 * reset whenever a different playlist arrives.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.TriggerProcessor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.HttpExecutor;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview.VideoViewCache;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview.VideoViewUrlMatcher;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

public class VideoViewMonitor extends BaseTrigger {

    private Playlist cachedPlaylist;
    private Clip cachedClip;
    private int mainVideoMillis = 0;
    private long lastPosition = 0;
    private VideoViewCache videoViewCache;

    public VideoViewMonitor(CanFireEvents canFireCustomerEvents, HttpExecutor executor, VideoViewUrlMatcher matcher) {
        super(canFireCustomerEvents, executor);
        videoViewCache = new VideoViewCache(matcher);
    }

    @Override
    public void tryFireTracker(TimeInfo timeInfo, TrackingUrl trackingUrl) {
        // Needs to be called through tryFireVideoViews
    }

    @Override
    protected int getTriggerTypeHandled() {
        return -1;
    }

    @Override
    public void tryFireTracker(TriggerProcessor.TriggerType triggerType, TrackingUrl trackingUrl) {

    }

    public void tryFireVideoViews(Playlist playlist, Clip playingClip, long position) {
        // cachedPlaylist starts null. A change of playlist clears the accumulated play time and
        // lastPosition and refills the URL cache before any time is counted.
        if (!playlist.equals(cachedPlaylist)) {
            mainVideoMillis = 0;
            lastPosition = 0;
            videoViewCache.fillVideoViewCache(playlist);
            cachedPlaylist = playlist;
        }

        tryIncrementContentPlaytime(playingClip, position);

        // Each URL the cache returns for the current total is fired through fireEvent.
        for (TrackingUrl url : videoViewCache.makeVideoViewsToFire(mainVideoMillis)) {
            fireEvent(url);
        }
    }

    private void tryIncrementContentPlaytime(Clip playingClip, long position) {
        // Ad clips neither add time nor move lastPosition. On a new content clip only the position
        // is recorded. For the same clip, a step of at most 1000 ms is added and larger jumps are
        // skipped. Example: going from 4000 to 4500 adds 500, and going from 4500 to 9000 adds
        // nothing but sets lastPosition to 9000. A 300 ms backward step subtracts 300.
        if (!playingClip.isAd()) {
            if (!playingClip.equals(cachedClip)) {
                cachedClip = playingClip;
            } else if (Math.abs(position - lastPosition) <= 1000) {
                mainVideoMillis += position - lastPosition;
            }
            lastPosition = position;
        }
    }
}
