/*
 * Player event with no data, identified only by its static TYPE, which it returns from getType and
 * getAssociatedType.
 */
package com.calbeto.adk.player.event.api.data;

public class MediaBufferStartEvent extends PlayerEvent<PlayerEventListener<MediaBufferStartEvent>>
{
    static Type<PlayerEventListener<MediaBufferStartEvent>> TYPE = new PlayerEvent.Type("MediaBufferStartEvent");

    public static Type<PlayerEventListener<MediaBufferStartEvent>> getType()
    {
        return TYPE;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaBufferStartEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    /**
     * Final, so no subclass can route itself under a different type.
     */
    @Override
    final public Type<PlayerEventListener<MediaBufferStartEvent>> getAssociatedType()
    {
        return TYPE;
    }

}
