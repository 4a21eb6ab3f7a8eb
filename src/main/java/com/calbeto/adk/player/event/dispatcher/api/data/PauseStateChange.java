/*
 * Immutable notification pairing PAUSE or UNPAUSE with the Clip it concerns, for PauseHandler
 * listeners.
 */
package com.calbeto.adk.player.event.dispatcher.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;

public class PauseStateChange {

    public static enum State {PAUSE, UNPAUSE}

    private final Clip clip;
    private final State state;

    /**
     * Takes state before clip, the reverse of the field order.
     */
    public PauseStateChange(State state, Clip clip) {
        this.clip = clip;
        this.state = state;
    }

    public Clip getClip() {
        return clip;
    }

    public State getState() {
        return state;
    }
}
