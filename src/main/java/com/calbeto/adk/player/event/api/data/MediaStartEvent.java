/*
 * Wraps the Clip that started playing for delivery to listeners, keyed by one static TYPE that
 * getType and getAssociatedType both return. The three-argument constructor also writes the given
 * text tracks and renditions onto that Clip, so the caller's clip object is changed, not copied.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Rendition;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

public class MediaStartEvent extends PlayerEvent<PlayerEventListener<MediaStartEvent>> {

    static Type<PlayerEventListener<MediaStartEvent>> TYPE = new Type<PlayerEventListener<MediaStartEvent>>("MediaStartEvent");

    private final Clip clip;

    public MediaStartEvent(Clip clip) {
        this.clip = clip;
    }

    public static Type<PlayerEventListener<MediaStartEvent>> getType() {
        return TYPE;
    }

    public Clip getClip() {
        return clip;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaStartEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public Type<PlayerEventListener<MediaStartEvent>> getAssociatedType() {
        return TYPE;
    }

    /**
     * Dereferences clip at once, so a null clip throws NullPointerException here, unlike the
     * one-argument constructor, which only stores it.
     */
    public MediaStartEvent(Clip clip, TextTrack[] availableTextTracks, Rendition[] renditions) {
        this.clip = clip;
        clip.setAvailableTextTracks(availableTextTracks);
        clip.setRenditions(renditions);
    }
}
