/*
 * Player event that carries an array of audio tracks. It is identified by one static TYPE returned
 * from both getType and getAssociatedType, and dispatch passes the event to the listener's
 * onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;

public class AudioTracksAvailableEvent extends PlayerEvent<PlayerEventListener<AudioTracksAvailableEvent>>
{
    public static final PlayerEvent.Type<PlayerEventListener<AudioTracksAvailableEvent>> TYPE = new Type("AudioTracksAvailableEvent");

    /**
     * The array is stored and returned by reference, so a change made through getEntries is seen
     * by everyone holding this event.
     */
    private final AudioTrack[] entries;

    public AudioTracksAvailableEvent(AudioTrack[] entries)
    {
        this.entries = entries;
    }

    public static PlayerEvent.Type<PlayerEventListener<AudioTracksAvailableEvent>> getType()
    {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<AudioTracksAvailableEvent>> getAssociatedType()
    {
        return TYPE;
    }

    public AudioTrack[] getEntries()
    {
        return entries;
    }

    @Override
    public void dispatch(PlayerEventListener<AudioTracksAvailableEvent> handler)
    {
        handler.onPlayerEvent(this);
    }
}
