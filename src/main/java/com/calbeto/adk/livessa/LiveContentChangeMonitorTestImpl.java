/*
 * Accepts the release state, the timer and playlist bytes and discards them all, so it registers
 * no handlers and fires no content change events.
 */
package com.calbeto.adk.livessa;

import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.state.api.ReleaseState;

// No-op implementation of the monitor.
public class LiveContentChangeMonitorTestImpl implements LiveContentChangeMonitor {

    @Override
    public void setReleaseState(ReleaseState releaseState) {
    }

    @Override
    public void setTimer(MediaPlayingTimer timer) {
    }

    public void onMediaPlaylistLoadCompleted(byte[] playlist) {
	}
}
