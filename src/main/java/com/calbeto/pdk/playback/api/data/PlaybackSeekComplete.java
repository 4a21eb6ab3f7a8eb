/*
 * Immutable seek-completion event carrying one fromNative flag set at construction.
 */
package com.calbeto.pdk.playback.api.data;

public class PlaybackSeekComplete {
	private final boolean fromNative;
	public PlaybackSeekComplete(boolean fromNative){
		this.fromNative = fromNative;
	}
	public boolean isFromNative() {
		return fromNative;
	}
}
