/*
 * Carries an array of available TextTracks to listeners. TYPE is private, so getType is the only
 * way to obtain the key that getAssociatedType also returns. dispatch passes this event to the
 * listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

public class TextTracksAvailableEvent extends PlayerEvent<PlayerEventListener<TextTracksAvailableEvent>> {

    private static final Type<PlayerEventListener<TextTracksAvailableEvent>> TYPE = new Type<PlayerEventListener<TextTracksAvailableEvent>>("TextTracksAvailableEvent");

    private final TextTrack[] entries;

    public TextTracksAvailableEvent(TextTrack[] entries) {
        this.entries = entries;
    }

    public static Type<PlayerEventListener<TextTracksAvailableEvent>> getType() {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<TextTracksAvailableEvent>> getAssociatedType() {
        return TYPE;
    }

    /**
     * Returns the very array passed to the constructor, so writes through either reference are
     * seen by both.
     */
    public TextTrack[] getEntries() {
        return entries;
    }

    @Override
    public void dispatch(PlayerEventListener<TextTracksAvailableEvent> handler) {
        handler.onPlayerEvent(this);
    }
}
