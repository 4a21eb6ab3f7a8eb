/*
 * Player event that carries a timed-metadata payload together with the kind of cue point it was
 * built for. Like the other player events, it shares one static TYPE for registration and routing,
 * and dispatch calls the listener's onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.playback.api.data.PlaybackTimedMetadata;

public class MediaCuePointEvent extends PlayerEvent<PlayerEventListener<MediaCuePointEvent>>
{
    static Type<PlayerEventListener<MediaCuePointEvent>> TYPE = new Type("MediaCuePointEvent");

    private final MediaCuePointType mediaCuePointType;
    private final PlaybackTimedMetadata playbackTimedMetadata;


    /**
     * Only two kinds exist, ID3 and UNKNOWN, and the event stores whichever kind it was
     * constructed with.
     */
    public enum MediaCuePointType
    {
        ID3,UNKNOWN
    }

    /**
     * Both values are stored as given, with no null check.
     */
    public MediaCuePointEvent(MediaCuePointType mediaCuePointType, PlaybackTimedMetadata playbackTimedMetadata)
    {
        this.mediaCuePointType = mediaCuePointType;
        this.playbackTimedMetadata = playbackTimedMetadata;
    }

    public static Type<PlayerEventListener<MediaCuePointEvent>> getType()
    {
        return TYPE;
    }

    public MediaCuePointType getMediaCuePointType()
    {
        return mediaCuePointType;
    }

    public PlaybackTimedMetadata getPlaybackTimedMetadata()
    {
        return playbackTimedMetadata;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaCuePointEvent> handler)
    {
        handler.onPlayerEvent(this);
    }

    /**
     * Returns the same TYPE as getType, which ties routed events to listeners registered with it.
     */
    @Override
    public Type<PlayerEventListener<MediaCuePointEvent>> getAssociatedType()
    {
        return TYPE;
    }


}
