/*
 * Contract for a periodic timer with a lifecycle: listeners receive status events, and pause and
 * play toggle them.
 */
package com.calbeto.pdk.player.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.event.HasValueChangeHandlers;

public interface MediaPlayingTimer extends HasLifecycle {
	HasValueChangeHandlers<MediaPlayingTimerStatus> getStatusChangeHandler();

	void pause();

	void play();
}
