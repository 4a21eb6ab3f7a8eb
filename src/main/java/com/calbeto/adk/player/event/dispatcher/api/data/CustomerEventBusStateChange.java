/*
 * Immutable notification pairing a State with the Playlist and Clip it applies to, as delivered to
 * CustomerEventBusState listeners.
 */
package com.calbeto.adk.player.event.dispatcher.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class CustomerEventBusStateChange {

    /**
     * Constants in declaration order; nothing here enforces which state may follow which, so any
     * sequence comes from the code that fires them.
     */
    public enum State {LOADING_RELEASE
        , PRE_STARTING_CLIP
        , STARTING_CLIP
        , POST_STARTING_CLIP
        , ENDING_CLIP
        , PRE_PLAYING_CLIP
        , PLAYING_CLIP
        , POST_PLAYING_CLIP
        , POST2_PLAYING_CLIP
        , ENDING_RELEASE}

    private final State state;
    private final Playlist playlist;
    private final Clip clip;

    public CustomerEventBusStateChange(State state, Playlist playlist, Clip clip) {
        this.state = state;
        this.playlist = playlist;
        this.clip = clip;
    }

    public Clip getClip() {
        return clip;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public State getState() {
        return state;
    }
}
