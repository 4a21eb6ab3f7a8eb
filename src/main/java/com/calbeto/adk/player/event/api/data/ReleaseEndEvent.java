/*
 * Carries the Playlist of a release that ended to listeners. getType and the final
 * getAssociatedType return the same static TYPE, and dispatch calls onPlayerEvent on the given
 * listener with this event.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * Fired when a release ends.
 */
public class ReleaseEndEvent extends PlayerEvent<PlayerEventListener<ReleaseEndEvent>> {

    static Type<PlayerEventListener<ReleaseEndEvent>> TYPE = new Type<PlayerEventListener<ReleaseEndEvent>>("ReleaseEndEvent");
    private final Playlist playlist;

    public ReleaseEndEvent(Playlist playlist) {
        this.playlist = playlist;
    }

    public static Type<PlayerEventListener<ReleaseEndEvent>> getType() {
        return TYPE;
    }

    /**
     * Returns the Playlist reference given at construction, or null if null was passed.
     */
    public Playlist getPlaylist() {
        return playlist;
    }

    @Override
    public void dispatch(PlayerEventListener<ReleaseEndEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<ReleaseEndEvent>> getAssociatedType() {
        return TYPE;
    }
}
