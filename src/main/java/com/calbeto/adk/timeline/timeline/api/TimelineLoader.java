/*
 * Builds a Timeline from a Playlist, exposes it and can reset it, with its lifecycle available
 * through HasLifecycle.
 */
package com.calbeto.adk.timeline.timeline.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface TimelineLoader extends HasLifecycle {
	public void load(Playlist playlist);
	public Timeline getTimeline();
	void reset();
}
