package com.calbeto.pdk.playback.api.metrics;

/**
 * What a player reports of its playback at the moment each getter is called; positions and
 * durations in milliseconds.
 */
public interface PlaybackMetrics {
	boolean canPause();

	boolean canSeekBackward();

	boolean canSeekForward();

	int getBufferPercentage();

	int getCurrentPosition();

	int getDuration();

	long getLiveCurrentPosition();

	boolean isLive();

	boolean isPlaying();
}
