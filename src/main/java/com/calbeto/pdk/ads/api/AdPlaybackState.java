/*
 * Event value sent to ad playback listeners: a clip, its playlist, which pod or ad boundary was
 * reached, and a flag. Fields are set only by the constructors and read through getters.
 */
package com.calbeto.pdk.ads.api;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class AdPlaybackState {

    public enum State {
        ON_AD_POD_START,
        ON_AD_POD_END,
        ON_AD_START,
        ON_AD_END
    }

    private final Clip clip;
    private Playlist playlist;
    private final State state;
    private final boolean lastLiveSsaAd;

    public AdPlaybackState(Clip clip, Playlist playlist, State state, boolean lastLiveSsaAd) {
        this.clip = clip;
        this.playlist = playlist;
        this.state = state;
        this.lastLiveSsaAd = lastLiveSsaAd;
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

    public boolean isLastLiveSsaAd() {
        return lastLiveSsaAd;
    }

    /**
     * Shorthand for the common case; passes false for lastLiveSsaAd.
     */
    public AdPlaybackState(Clip clip, Playlist playlist, State state) {
        this(clip, playlist, state, false);
    }




}
