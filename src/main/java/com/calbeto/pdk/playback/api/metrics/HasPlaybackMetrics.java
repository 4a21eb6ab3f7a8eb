/*
 * Lets an object expose its PlaybackMetrics for callers to read.
 */
package com.calbeto.pdk.playback.api.metrics;

public interface HasPlaybackMetrics {
	public PlaybackMetrics getPlaybackMetrics();
}
