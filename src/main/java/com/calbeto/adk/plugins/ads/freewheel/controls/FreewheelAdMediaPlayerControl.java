/*
 * Exposes the current FreeWheel ad slot through the player control interface, mapping pause and
 * start onto the slot's pause and resume and reporting its playhead and duration. Seeking is
 * refused and seekTo does nothing; buffer and audio session report 0. Every slot call is skipped
 * while no slot is set.
 */
package com.calbeto.adk.plugins.ads.freewheel.controls;

import com.calbeto.pdk.ads.api.AdMediaPlayerControl;

import tv.freewheel.ad.interfaces.ISlot;

public class FreewheelAdMediaPlayerControl implements AdMediaPlayerControl {

    private volatile ISlot currentSlot;
    /**
     * Starts true, is reset to true by each setCurrentSlot, and changes in pause or start only
     * when a slot is present.
     */
    private boolean playing = true;

    @Override
    public boolean canPause() {
        return true;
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
        if (currentSlot != null) {
            // Scales the slot time by 1000 and truncates toward zero, so 12.3456 gives 12345; -1
            // signals that no slot is set.
            return new Double(currentSlot.getPlayheadTime() * 1000).intValue();
        }
        return -1;
    }

    @Override
    public int getDuration() {
        if (currentSlot != null) {
            return new Double(currentSlot.getTotalDuration() * 1000).intValue();
        }
        return -1;
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public void pause() {
        if (currentSlot != null) {
            this.playing = false;
            currentSlot.pause();
        }
    }

    @Override
    public void seekTo(int i) {
    }

    public void setCurrentSlot(ISlot currentSlot) {
        this.currentSlot = currentSlot;
        this.playing = true;
    }

    @Override
    public void start() {
        if (currentSlot != null) {
            this.playing = true;
            currentSlot.resume();
        }
    }
}
