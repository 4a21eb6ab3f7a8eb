/*
 * State machine input point: callers feed one of eight actions with its data, and status and
 * timeline status changes arrive through the two handlers.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.event.HasValueChangeHandlers;

public interface PlayerState {
	public enum Action {
		FINISH_MAIN_VID_INIT,
		PAUSE,
		PRE_PLAYBACK,
		PLAYBACK,
		PRE_STANDBY,
		STANDBY,
		PRE_ADS,
		ADS
	}
	void input( Action action, PlayerStateData data );	
	HasValueChangeHandlers<PlayerStateStatus> getPlayerStateStatusHandler();
	HasValueChangeHandlers<PlayerStateStatusTimeline> getPlayerStateStatusTimelineHandler();
}
