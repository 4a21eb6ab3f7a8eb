/*
 * Player event that carries the Clip it refers to, routed by a single static TYPE and delivered
 * through the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;

public class MediaPauseEvent extends PlayerEvent<PlayerEventListener<MediaPauseEvent>>
{
    static Type<PlayerEventListener<MediaPauseEvent>> TYPE = new PlayerEvent.Type("MediaPauseEvent");

    private final Clip clip;

    public MediaPauseEvent(Clip clip)
    {
        this.clip = clip;
    }

    public static Type<PlayerEventListener<MediaPauseEvent>> getType()
    {
        return TYPE;
    }

    public Clip getClip()
    {
        return clip;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaPauseEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    /**
     * Final and the same TYPE as getType, so registration and routing always agree.
     */
    @Override
    final public Type<PlayerEventListener<MediaPauseEvent>> getAssociatedType()
    {
        return TYPE;
    }

}
