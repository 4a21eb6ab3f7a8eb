/*
 * Seek-start event holding an int position; no setter changes it.
 */
package com.calbeto.pdk.playback.api.data;

public class PlaybackSeekStart {
	private int position;
	public PlaybackSeekStart(int position){
		this.position = position;
	}
	public int getPosition() {
		return position;
	}
	
}
