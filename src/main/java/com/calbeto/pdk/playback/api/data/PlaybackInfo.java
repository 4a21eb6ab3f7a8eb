/*
 * Immutable event value that pairs a duration with whether playback is playing or pausing.
 */
package com.calbeto.pdk.playback.api.data;

public class PlaybackInfo {
    /**
     * There are only two states and no stopped value.
     */
    public enum PlaybackState {PAUSING, PLAYING}

    private final long duration;
    private final PlaybackState playbackState;

    public PlaybackInfo(long duration, PlaybackState playbackState) {
        this.duration = duration;
        this.playbackState = playbackState;
    }

    public long getDuration() {
        return duration;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }
}
