/*
 * Live playback controls: live position, buffer duration, DVR seek and a live check.
 */
package com.calbeto.pdk.player.control.api;

public interface LiveMediaPlayerControl {

	public long getLiveCurrentPosition();
	
	public long getBufferDuration();

	public void dvrSeekTo(long msec);

	boolean isLive();
}
