/*
 * Monitor that is handed a release state and a media playing timer, which it can subscribe to.
 */
package com.calbeto.adk.livessa;

import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.state.api.ReleaseState;

public interface LiveContentChangeMonitor {
    void setReleaseState(ReleaseState releaseState);
    void setTimer(MediaPlayingTimer timer);
}
