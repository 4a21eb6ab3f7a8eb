/*
 * Player event that carries the Clip it refers to, routed by a single static TYPE and delivered
 * through the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;

public class MediaLoadStartEvent extends PlayerEvent<PlayerEventListener<MediaLoadStartEvent>>
{
    static Type<PlayerEventListener<MediaLoadStartEvent>> TYPE = new PlayerEvent.Type("MediaLoadStartEvent");

    private final Clip clip;

    public MediaLoadStartEvent(Clip clip)
    {
        this.clip = clip;
    }

    public static Type<PlayerEventListener<MediaLoadStartEvent>> getType()
    {
        return TYPE;
    }

    public Clip getClip()
    {
        return clip;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaLoadStartEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    /**
     * Final, so subclasses cannot change the type this event is routed under.
     */
    @Override
    final public Type<PlayerEventListener<MediaLoadStartEvent>> getAssociatedType()
    {
        return TYPE;
    }

}
