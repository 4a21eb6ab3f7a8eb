package com.calbeto.pdk.playback.api.data;

/**
 * Empty marker event for playback completion.
 */
public class PlaybackCompletion {

    /**
     * Minimal representation of an underlying media request completion.
     */
    public PlaybackCompletion() {
    }
}
