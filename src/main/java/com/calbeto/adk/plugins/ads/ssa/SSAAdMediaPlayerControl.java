/*
 * Adapts a HasControls source to AdMediaPlayerControl. Position, duration, playing state, pause
 * and start are forwarded to the source. The capability flags report false, the buffer percentage
 * and audio session id report 0, and seekTo is ignored.
 */
package com.calbeto.adk.plugins.ads.ssa;

import com.calbeto.pdk.ads.api.AdMediaPlayerControl;

class SSAAdMediaPlayerControl implements AdMediaPlayerControl {

    /**
     * These are the only calls the adapter forwards. ServerSideAdvertiserImplementation supplies
     * them through its inner HasControlsDefaultImpl.
     */
    public interface HasControls {

        int getCurrentPosition();

        int getDuration();

        boolean isPlaying();

        void pause();

        void start();
    }

    private final HasControls hasControls;

    public SSAAdMediaPlayerControl(HasControls hasControls) {
        this.hasControls = hasControls;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return hasControls.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return hasControls.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return hasControls.isPlaying();
    }

    @Override
    public void pause() {
        hasControls.pause();
    }

    /**
     * The requested position is dropped, so seeking through this control never moves playback.
     */
    @Override
    public void seekTo(int i) {
    }

    @Override
    public void start() {
        hasControls.start();
    }
}
