/*
 * Immutable event value telling whether playback is currently buffering.
 */
package com.calbeto.pdk.playback.api.data;

public class PlaybackBufferingUpdate {
	private final boolean buffering;
	public PlaybackBufferingUpdate(boolean buffer){
		this.buffering = buffer;
	}
	public boolean isBuffering() {
		return buffering;
	}
}
