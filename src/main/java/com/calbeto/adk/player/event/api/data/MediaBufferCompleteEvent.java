/*
 * Player event with no data of its own; its identity is only its static TYPE, which getType and
 * getAssociatedType both return. dispatch calls the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;

public class MediaBufferCompleteEvent extends PlayerEvent<PlayerEventListener<MediaBufferCompleteEvent>>
{
    /**
     * Shared by every instance, so a listener registered with getType receives all of them.
     */
    static Type<PlayerEventListener<MediaBufferCompleteEvent>> TYPE = new PlayerEvent.Type("MediaBufferCompleteEvent");

    public static Type<PlayerEventListener<MediaBufferCompleteEvent>> getType()
    {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<MediaBufferCompleteEvent>> getAssociatedType()
    {
        return TYPE;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaBufferCompleteEvent> handler)
    {
        handler.onPlayerEvent(this);
    }
}
