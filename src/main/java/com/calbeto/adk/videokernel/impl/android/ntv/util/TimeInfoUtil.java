/*
 * Builds a TimeInfo snapshot of playback timing from a context duration, a video kernel position,
 * the current content clip and the context playlist. The constructor captures these values once
 * and derives an ad playlist, so each instance reflects a single moment. getTimeInfo first fills
 * fields for ad, live-ad or content playback, using getCurrentAdClip to find the ad under the
 * player position. It then either overwrites most fields for live streams or derives percentages
 * for on-demand playback.
 */
package com.calbeto.adk.videokernel.impl.android.ntv.util;

import com.calbeto.adk.player.event.impl.core.util.AdPlaylistMaker;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;

public class TimeInfoUtil {
    AdPlaylistMaker adPlaylistMaker = new AdPlaylistMaker();
    private final int currentContextDuration;
    private final int kernelPosition;
    private final Clip currentContentClip;
    private final Playlist adPlaylist;
    private final int playerStatePosition;
    private boolean live;

    /**
     * Duration comes from the context's metrics, while position and the live flag come from the
     * video kernel's metrics.
     */
    public TimeInfoUtil(HasPlaybackMetrics context, HasPlaybackMetrics videoKernel, Clip currentContentClip, Playlist contextPlaylist, int playerStatePosition) {
        this(context.getPlaybackMetrics().getDuration(), videoKernel.getPlaybackMetrics().getCurrentPosition(), currentContentClip, contextPlaylist, playerStatePosition, videoKernel.getPlaybackMetrics().isLive());
    }


    public TimeInfoUtil(int contextDuration, int videoKernelCurrentPosition, Clip currentContentClip, Playlist contextPlaylist, int playerStateCurrentPosition, boolean live) {
        currentContextDuration = contextDuration;
        this.kernelPosition = videoKernelCurrentPosition;
        this.currentContentClip = currentContentClip;
        // The result may be null, which getCurrentAdClip checks before looping.
        adPlaylist = AdPlaylistMaker.makeAdPlaylist(contextPlaylist, currentContentClip);
        playerStatePosition = playerStateCurrentPosition;
        this.live = live;
    }
    /**
    * Returns the first ad clip whose time range contains the given position.
    * */
    private Clip getCurrentAdClip(final int position) {
        if(adPlaylist == null) {
            return null;
        }

        for (Clip adClip : adPlaylist.getClips()) {
            // Ranges are half-open: with ads at 0–30000 and 30000–60000, position 30000 matches
            // the second ad, not the first.
            if(position >= adClip.getStartTime() && position < adClip.getEndTime()) {
                return adClip;
            }
        }

        return null;
    }

    public TimeInfo getTimeInfo() {

        // This uses the clip's own live flag, while the later live block uses the kernel's flag
        // stored in the constructor.
        boolean liveAd = currentContentClip.isLive() && currentContentClip.isAd();
        TimeInfo timeInfo = new TimeInfo();

        if (liveAd) {
            // Times are relative to the clip start: player position 95000 with clip start 90000
            // gives a current time of 5000.
            timeInfo.setCurrentTime(playerStatePosition - currentContentClip.getStartTime());
            timeInfo.setDurationAggregate(currentContentClip.getMediaLength());
            timeInfo.setDuration(currentContentClip.getLength());
        } else {
            timeInfo.setDurationAggregate(currentContextDuration);
        }

        timeInfo.setCurrentTimeAggregate(playerStatePosition);

        if (currentContentClip.isAd()) {
            timeInfo.setAggregate(liveAd);
            timeInfo.setSourceFileTime(playerStatePosition);
            Clip currentAdClip = getCurrentAdClip(playerStatePosition);
            // If no ad covers the position, duration and current time keep whatever the live-ad
            // branch set, or stay unset for a non-live ad.
            if(currentAdClip != null) {
                timeInfo.setDuration(currentAdClip.getLength());
                timeInfo.setCurrentTime(timeInfo.getSourceFileTime() - currentAdClip.getStartTime());
            }
        } else {
            // Content time uses the kernel position, while ads use the player-state position.
            timeInfo.setSourceFileTime(kernelPosition);
            timeInfo.setDuration(currentContentClip.getLength());
            timeInfo.setCurrentTime(timeInfo.getSourceFileTime() - currentContentClip.getStartTime());
        }

        timeInfo.setLive(live);

        // The live branch overwrites nearly every field set above, so only values set here and the
        // aggregate duration (when not DVR) survive.
        if (live) {
            timeInfo.setStartTimeAbsolute((long)2147483646);
            timeInfo.setCurrentTimeAbsolute((long)2147483646);
            timeInfo.setEndTimeAbsolute((long)2147483646);
            timeInfo.setSourceFileTime((long)2147483646);
            timeInfo.setCurrentTime(0L);
            timeInfo.setCurrentTimeAggregate(0L);
            timeInfo.setPercentComplete(0);
            timeInfo.setPercentCompleteAggregate(0);
            timeInfo.setAggregate(false);
            timeInfo.setAbsolute(false);
            timeInfo.setWindowDuration(0L);
            // Integer.MAX_VALUE as the context duration marks a live stream without DVR; any other
            // value is treated as the DVR window length.
            if (currentContextDuration != Integer.MAX_VALUE) {
                timeInfo.setDvr(true);
                timeInfo.setDurationAggregate((long)Integer.MAX_VALUE);
                timeInfo.setDuration((long)Integer.MAX_VALUE);
                timeInfo.setCurrentTime(playerStatePosition);
                timeInfo.setCurrentTimeAggregate(playerStatePosition);
                timeInfo.setWindowDuration(currentContextDuration);
                // With current time -30000 and a window of 60000, this gives (−30000 + 60000) /
                // 60000 = 0.5, so percent complete is round(50) − 100 = −50.
                float deltaFromEnd = ((float)timeInfo.getCurrentTime() + timeInfo.getWindowDuration()) / timeInfo.getWindowDuration();
                timeInfo.setPercentComplete(Math.round(deltaFromEnd * 100.0F) - 100);
                timeInfo.setPercentCompleteAggregate(timeInfo.getPercentComplete());
            }
        } else {
            timeInfo.setAggregate(true);
            // For example, 15000 of 60000 gives 25. A zero duration makes float division yield NaN
            // or infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
            float percentComplete = (float)timeInfo.getCurrentTime() / (float)timeInfo.getDuration();
            float percentCompleteAggregate = (float)timeInfo.getCurrentTimeAggregate() / (float)timeInfo.getDurationAggregate();
            timeInfo.setPercentComplete(Math.round(percentComplete * 100));
            timeInfo.setPercentCompleteAggregate(Math.round(percentCompleteAggregate * 100));
        }
        return timeInfo;
    }
}
