/*
 * Reports a switch between two Renditions, holding both the previous and the new one for
 * listeners. Its TYPE is public, static and final, so it can be read directly as well as through
 * getType, and getAssociatedType returns that same instance.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.pdk.smil.api.shared.data.Rendition;

public class RenditionSwitchedEvent extends PlayerEvent<PlayerEventListener<RenditionSwitchedEvent>> {

    public static final Type<PlayerEventListener<RenditionSwitchedEvent>> TYPE = new Type<PlayerEventListener<RenditionSwitchedEvent>>("RenditionSwitchedEvent");

    private final Rendition oldRendition;
    private final Rendition newRendition;

    /**
     * Order matters here: the first argument becomes the old rendition and the second the new one.
     * Neither is checked for null.
     */
    public RenditionSwitchedEvent(Rendition oldRendition, Rendition newRendition) {
        this.oldRendition = oldRendition;
        this.newRendition = newRendition;
    }

    public static Type<PlayerEventListener<RenditionSwitchedEvent>> getType() {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<RenditionSwitchedEvent>> getAssociatedType() {
        return TYPE;
    }

    public Rendition getNewRendition() {
        return newRendition;
    }

    public Rendition getOldRendition() {
        return oldRendition;
    }

    @Override
    public void dispatch(PlayerEventListener<RenditionSwitchedEvent> handler) {
        handler.onPlayerEvent(this);
    }
}
