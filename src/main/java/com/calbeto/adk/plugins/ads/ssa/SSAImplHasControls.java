/*
 * Bridges a HasMediaPlayerControl holder to the shared player-controls interface by forwarding
 * each call to the holder's MediaPlayerControl. The control is fetched again through
 * asMediaPlayerControl() on every call rather than cached, so each call reaches whatever control
 * the holder returns at that moment.
 */
package com.calbeto.adk.plugins.ads.ssa;

import com.calbeto.adk.plugins.ads.ssa.shared.ServerSideAdvertiserImplementationShared;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

public class SSAImplHasControls implements ServerSideAdvertiserImplementationShared.HasPlayerControls {
    private HasMediaPlayerControl playerMediaPlayerControl;

    public SSAImplHasControls(HasMediaPlayerControl playerMediaPlayerControl) {
        this.playerMediaPlayerControl = playerMediaPlayerControl;
    }

    @Override
    public int getCurrentPosition() {
        return this.playerMediaPlayerControl.asMediaPlayerControl().getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.playerMediaPlayerControl.asMediaPlayerControl().getDuration();
    }

    @Override
    public boolean isPlaying() {
        return this.playerMediaPlayerControl.asMediaPlayerControl().isPlaying();
    }

    @Override
    public void pause() {
        this.playerMediaPlayerControl.asMediaPlayerControl().pause();
    }

    /**
     * Unlike SSAAdMediaPlayerControl, this class passes seeks on to the player.
     */
    @Override
    public void seekTo(int i) {
        this.playerMediaPlayerControl.asMediaPlayerControl().seekTo(i);
    }

    @Override
    public void start() {
        this.playerMediaPlayerControl.asMediaPlayerControl().start();
    }
}
