/*
 * Carries the Playlist of a release that is beginning to listeners. dispatch forwards this event
 * to the listener's onPlayerEvent, and getType and the final getAssociatedType share one static
 * TYPE key.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * Fired when a release begins.
 */
public class ReleaseStartEvent extends PlayerEvent<PlayerEventListener<ReleaseStartEvent>> {

    static Type<PlayerEventListener<ReleaseStartEvent>> TYPE = new Type<PlayerEventListener<ReleaseStartEvent>>("ReleaseStartEvent");
    private final Playlist playlist;

    /**
     * Stores the playlist as given, with no null check or copy.
     */
    public ReleaseStartEvent(Playlist playlist) {
        this.playlist = playlist;
    }

    public static Type<PlayerEventListener<ReleaseStartEvent>> getType() {
        return TYPE;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    @Override
    public void dispatch(PlayerEventListener<ReleaseStartEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<ReleaseStartEvent>> getAssociatedType() {
        return TYPE;
    }
}
