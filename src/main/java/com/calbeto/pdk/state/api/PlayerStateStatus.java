/*
 * Immutable snapshot reported by the player state: which content or release milestone was reached,
 * with the playlist, clip index and paused flag at that moment.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * StateStatus to report what the playerstate is currently looking at.
 */
public class PlayerStateStatus {
    public enum State {
        CONTENT_PLAYBACK_START,

        CONTENT_PLAYBACK_COMPLETE,

        RELEASE_PLAYBACK_COMPLETE,
    }

    private final State state;
    private final Playlist playlist;
    private final int clipIndex;
    /**
     * Holds the paused value passed in at construction; it does not follow later pause changes.
     */
    private final boolean isPausedCache;

    public PlayerStateStatus(State state, Playlist playlist, int clipIndex, boolean isPausedCache) {
        this.state = state;
        this.playlist = playlist;
        this.clipIndex = clipIndex;
        this.isPausedCache = isPausedCache;
    }

    public int getClipIndex() {
        return clipIndex;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public State getState() {
        return state;
    }

    public boolean isPausedCache() {
        return isPausedCache;
    }

}
