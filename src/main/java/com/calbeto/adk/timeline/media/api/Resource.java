/*
 * Player control surface for one media item. It combines standard and live player control with
 * playback status handling, and it adds start, start-and-pause, reset, unload and release.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.pdk.playback.api.IsPlaybackStatusHandler;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

public interface Resource extends HasMediaPlayerControl, IsPlaybackStatusHandler, HasLiveMediaPlayerControl
{
    void startAndPause();

    void start();

    void release();

    void reset();

    void unload();
}
