/*
 * Playback control surface that can start, pause and seek in milliseconds, report duration and
 * position, and expose a media player control.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

public interface TimelineView extends HasMediaPlayerControl {
	void start();

	void seek(int millis);

	void pause();

	int getDuration();
	
	int getCurrentPosition();
}
