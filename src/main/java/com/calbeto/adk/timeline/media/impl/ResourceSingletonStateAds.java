/*
 * Runs the ResourceSingletonState machine for ad playback with no-op video and player visibility
 * and no live control. Every show and hide call in the parent does nothing, and every seek goes
 * through mediaPlayerControl.seekTo.
 */
package com.calbeto.adk.timeline.media.impl;

import android.widget.MediaController;

import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.state.api.CanShowPlayer;

public class ResourceSingletonStateAds extends ResourceSingletonState {

    /**
     * Static, so every instance shares the same stateless no-op view.
     */
    private static final com.calbeto.adk.videokernel.api.CanShowVideo canShowVideo = new CanShowVideo() {
        @Override
        public void hide() {}

        @Override
        public void show() {}
    };

    private static final CanShowPlayer canShowPlayer = new CanShowPlayer() {
        @Override
        public void hide() {}

        @Override
        public void show() {}
    };

    public ResourceSingletonStateAds(CanLoadMedia canLoadMedia,
                                     MediaController.MediaPlayerControl mediaPlayerControl,
                                     HasPlaybackStatusHandler hasPlaybackStatusHandler)
    {
        // Passing null for the live control makes the parent's seekTo skip DVR seeking.
        super(canLoadMedia, mediaPlayerControl, null, canShowVideo, canShowPlayer, hasPlaybackStatusHandler);
    }
}
