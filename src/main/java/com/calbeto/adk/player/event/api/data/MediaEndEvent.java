/*
 * Player event that carries the Clip it refers to. It is identified by one static TYPE returned
 * from getType and getAssociatedType, and dispatch hands the event to the listener's
 * onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.pdk.smil.api.shared.data.Clip;

public class MediaEndEvent extends PlayerEvent<PlayerEventListener<MediaEndEvent>>
{
    static Type<PlayerEventListener<MediaEndEvent>> TYPE = new PlayerEvent.Type("MediaEndEvent");

    private final Clip clip;

    /**
     * The clip is stored as given; getClip returns the same reference.
     */
    public MediaEndEvent(Clip clip)
    {
        this.clip = clip;
    }

    public static Type<PlayerEventListener<MediaEndEvent>> getType()
    {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<MediaEndEvent>> getAssociatedType()
    {
        return TYPE;
    }

    public Clip getClip()
    {
        return clip;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaEndEvent> handler)
    {
        handler.onPlayerEvent(this);
    }
}
