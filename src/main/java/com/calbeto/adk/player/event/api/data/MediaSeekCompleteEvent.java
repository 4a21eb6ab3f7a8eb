/*
 * Player event that carries a SeekInfo value. It is routed by one static TYPE, returned from both
 * getType and getAssociatedType, and is delivered through the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.SeekInfo;

public class MediaSeekCompleteEvent extends PlayerEvent<PlayerEventListener<MediaSeekCompleteEvent>>
{
    static Type<PlayerEventListener<MediaSeekCompleteEvent>> TYPE = new PlayerEvent.Type("MediaSeekCompleteEvent");

    private final SeekInfo seekInfo;

    /**
     * The SeekInfo is stored as given, with no null check; getSeekInfo returns the same reference.
     */
    public MediaSeekCompleteEvent(SeekInfo seekInfo)
    {
        this.seekInfo = seekInfo;
    }

    public static Type<PlayerEventListener<MediaSeekCompleteEvent>> getType()
    {
        return TYPE;
    }

    public SeekInfo getSeekInfo()
    {
        return seekInfo;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaSeekCompleteEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    @Override
    final public Type<PlayerEventListener<MediaSeekCompleteEvent>> getAssociatedType()
    {
        return TYPE;
    }

}
