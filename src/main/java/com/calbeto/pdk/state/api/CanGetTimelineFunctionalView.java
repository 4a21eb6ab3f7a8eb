/*
 * Looks up the timeline functional view for a given player type.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.adk.timeline.timeline.api.TimelineFunctionalView;

public interface CanGetTimelineFunctionalView {
	TimelineFunctionalView get(MediaPlayerControlProxy.PlayerType playerType);
}
