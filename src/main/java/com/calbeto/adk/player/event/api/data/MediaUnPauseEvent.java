/*
 * Carries the Clip that resumed to listeners. dispatch forwards this event to the listener's
 * onPlayerEvent, and getType and the final getAssociatedType share one static TYPE.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;

public class MediaUnPauseEvent extends PlayerEvent<PlayerEventListener<MediaUnPauseEvent>> {

    static Type<PlayerEventListener<MediaUnPauseEvent>> TYPE = new Type<PlayerEventListener<MediaUnPauseEvent>>("MediaUnPauseEvent");

    private final Clip clip;

    public MediaUnPauseEvent(Clip clip) {
        this.clip = clip;
    }

    public static Type<PlayerEventListener<MediaUnPauseEvent>> getType() {
        return TYPE;
    }

    /**
     * The Clip is the caller's object, not a copy, so later changes to it are visible through this
     * getter.
     */
    public Clip getClip() {
        return clip;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaUnPauseEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<MediaUnPauseEvent>> getAssociatedType() {
        return TYPE;
    }
}
