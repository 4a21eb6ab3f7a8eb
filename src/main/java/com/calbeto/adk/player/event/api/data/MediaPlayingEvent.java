/*
 * Player event that carries a TimeInfo value. It is routed by one static TYPE, returned from both
 * getType and getAssociatedType, and is delivered through the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.TimeInfo;

public class MediaPlayingEvent extends PlayerEvent<PlayerEventListener<MediaPlayingEvent>>
{
    static Type<PlayerEventListener<MediaPlayingEvent>> TYPE = new PlayerEvent.Type("MediaPlayingEvent");

    private final TimeInfo timeInfo;

    /**
     * The TimeInfo is stored as given; getTimeInfo returns the same reference.
     */
    public MediaPlayingEvent(TimeInfo timeInfo)
    {
        this.timeInfo = timeInfo;
    }

    public static Type<PlayerEventListener<MediaPlayingEvent>> getType()
    {
        return TYPE;
    }

    public TimeInfo getTimeInfo()
    {
        return timeInfo;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaPlayingEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    @Override
    final public Type<PlayerEventListener<MediaPlayingEvent>> getAssociatedType()
    {
        return TYPE;
    }

}
