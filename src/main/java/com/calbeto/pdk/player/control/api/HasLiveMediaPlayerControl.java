/*
 * Gives access to an object's live-stream player control.
 */
package com.calbeto.pdk.player.control.api;

public interface HasLiveMediaPlayerControl {
	public LiveMediaPlayerControl asLiveMediaPlayerControl();
}
