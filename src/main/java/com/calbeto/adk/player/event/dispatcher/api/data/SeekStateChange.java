/*
 * Immutable notification for SeekHandler listeners pairing a seek State with the SeekInfo and the
 * Clip that was current when it was built.
 */
package com.calbeto.adk.player.event.dispatcher.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.SeekInfo;

public class SeekStateChange {

    /**
     * Five phases in declaration order; this class only carries one of them and does not check
     * their sequence.
     */
    public static enum State {START_SEEK, POST_START_SEEK, PRE_FINISH_SEEK, FINISH_SEEK, POST_FINISH_SEEK}

    private final SeekInfo seekInfo;
    private final State state;
    private final Clip currentClip;


    public SeekStateChange(State state, SeekInfo seekInfo, Clip currentClip) {
        this.seekInfo = seekInfo;
        this.state = state;
        this.currentClip = currentClip;
    }

    public Clip getCurrentClip() {
        return currentClip;
    }

    public SeekInfo getSeekInfo() {
        return seekInfo;
    }

    public State getState() {
        return state;
    }
}
