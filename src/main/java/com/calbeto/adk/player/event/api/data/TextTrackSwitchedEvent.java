/*
 * Holds the text track before and after a switch and hands this event to a listener's
 * onPlayerEvent through dispatch. getType and getAssociatedType both return the one static TYPE;
 * getAssociatedType is not final here, so a subclass could override it.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.TextTrack;

/**
 * Fired whenever a text track is switched.
 */
public class TextTrackSwitchedEvent extends PlayerEvent<PlayerEventListener<TextTrackSwitchedEvent>> {

    static Type<PlayerEventListener<TextTrackSwitchedEvent>> TYPE = new Type<PlayerEventListener<TextTrackSwitchedEvent>>("TextTrackSwitchedEvent");
    private final TextTrack oldTextTrack;
    private final TextTrack newTextTrack;

    /**
     * The first argument is stored as the old track and the second as the new one, so swapping
     * them reverses what listeners see.
     */
    public TextTrackSwitchedEvent(TextTrack oldTextTrack, TextTrack newTextTrack) {
        this.oldTextTrack = oldTextTrack;
        this.newTextTrack = newTextTrack;
    }

    public static Type<PlayerEventListener<TextTrackSwitchedEvent>> getType() {
        return TYPE;
    }

    public TextTrack getNewTextTrack() {
        return newTextTrack;
    }

    public TextTrack getOldTextTrack() {
        return oldTextTrack;
    }

    @Override
    public void dispatch(PlayerEventListener<TextTrackSwitchedEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public Type<PlayerEventListener<TextTrackSwitchedEvent>> getAssociatedType() {
        return TYPE;
    }
}
