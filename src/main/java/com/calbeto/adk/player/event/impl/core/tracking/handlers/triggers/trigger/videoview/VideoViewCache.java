/*
 * Builds and paces video-view tracking pings. fillVideoViewCache must run first: it resets the
 * schedule and keeps the matching tracking URLs from the last pre-roll ad, or from the first clip
 * when there is no pre-roll. makeVideoViewsToFire is then polled with elapsed milliseconds. Each
 * time the cumulative threshold is reached, it returns rewritten copies of every cached URL and
 * advances the schedule.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview;

import com.calbeto.pdk.release.impl.shared.ApplyQueryParamsToURI;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;
import com.calbeto.util.log.debug.Debug;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoViewCache {
    private List<TrackingUrl> videoViewCache = new ArrayList();
    private VideoViewScheduleTracker schedule = new VideoViewScheduleTracker();
    private VideoViewUrlMatcher matcher;

    public VideoViewCache(VideoViewUrlMatcher matcher) {
        this.matcher = matcher;
    }

    /**
     * Returns the last clip of the leading run of ads, or null if the first clip is not an ad or
     * there are no clips.
     */
    private Clip getLastPrerollClip(Playlist playlist) {
        Clip clip = null;
        for (Clip c: playlist.getClips()) {
            // stop at the first non-ad clip
            if (!c.isAd())
                break;
            clip = c;
        }
        return clip;
    }

    private String getUrlStr(ApplyQueryParamsToURI params) {
        String urlStr = null;
        try {
            urlStr = params.asURI().toString();
        } catch (MalformedURLException e) {
            Debug.get().warn("MalformedURLException message " + e.getMessage(), "VideoViewCache");
            e.printStackTrace();
        }
        return urlStr;
    }

    /**
     * Sets ct to the interval and init to 0 on a copy marked fired; an unparsable prototype URL
     * yields a blank TrackingUrl.
     */
    private TrackingUrl makeVideoViewTrackingUrl(TrackingUrl prototype, Integer time) {
        URL url = null;
        try {
            url = new URL(prototype.URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        TrackingUrl tu = new TrackingUrl();
        if (url != null) {
            ApplyQueryParamsToURI params = new ApplyQueryParamsToURI(url);
            params.apply("ct", time.toString());
            params.apply("init", "0");

            tu.URL = getUrlStr(params);

            tu.triggerValue = prototype.triggerValue;
            tu.triggerType = prototype.triggerType;
            tu.hasFired = true;
        }

        return tu;
    }

    public void fillVideoViewCache(Playlist playlist) {
        schedule.reset();
        videoViewCache.clear();

        Clip lastClip = null;
        int triggerType = 0; // percentage
        int percentage = 90;
        if ((lastClip = getLastPrerollClip(playlist)) == null) {
            // there is no pre-roll - the content is the first clip (5 seconds in).
            lastClip = playlist.getClips().get(0);
            triggerType = 2;
            percentage = 5;
        }

        if (lastClip == null || lastClip.getTrackingURLs() == null)
            return;

        final List<TrackingUrl> urls= lastClip.getTrackingURLs();
        if (urls != null) {
            for (TrackingUrl trackingUrl : urls) {
                // A URL is kept only when its trigger type, its trigger value and the matcher
                // check all fit the chosen clip case.
                if (trackingUrl.triggerType == triggerType
                        && trackingUrl.triggerValue.intValue() == percentage
                        && matcher.isVideoView(trackingUrl.URL)) {
                    videoViewCache.add(trackingUrl);
                }
            }
        }
    }

    public List<TrackingUrl> makeVideoViewsToFire(int elapsedTime) {
        List<TrackingUrl> result = new ArrayList();
        // Example: after fill the threshold is 5000 ms, so at 5000 each URL gets ct=5; the next
        // threshold is 15000 with ct=10. At most one step is taken per call, and while the cache
        // is empty the schedule is never read before reset.
        if (videoViewCache.size() > 0 && elapsedTime >= schedule.sumScheduleThreshold()) {
            for (TrackingUrl trackingUrl : videoViewCache) {
                result.add(makeVideoViewTrackingUrl(trackingUrl, schedule.getCurrentInterval()));
            }
            schedule.increment();
        }
        return result;
    }
}
