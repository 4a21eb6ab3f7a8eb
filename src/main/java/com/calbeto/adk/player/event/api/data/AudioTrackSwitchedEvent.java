/*
 * Player event that carries the audio track active before a switch and the one active after it. A
 * single static TYPE identifies it. getType returns TYPE for registering listeners and
 * getAssociatedType returns it for routing, while dispatch hands the event to the listener's
 * onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.eventbus.api.data.Event;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;

public class AudioTrackSwitchedEvent extends PlayerEvent<PlayerEventListener<AudioTrackSwitchedEvent>> {
    public static final PlayerEvent.Type<PlayerEventListener<AudioTrackSwitchedEvent>> TYPE = new PlayerEvent.Type("AudioTrackSwitchedEvent");

    private final AudioTrack oldAudioTrack;
    private final AudioTrack newAudioTrack;

    /**
     * Both tracks are stored as given, with no null check.
     */
    public AudioTrackSwitchedEvent(AudioTrack oldEntry, AudioTrack newEntry)
    {
        this.oldAudioTrack = oldEntry;
        this.newAudioTrack = newEntry;
    }

    public static PlayerEvent.Type<PlayerEventListener<AudioTrackSwitchedEvent>> getType()
    {
        return TYPE;
    }

    @Override
    public Event.Type<PlayerEventListener<AudioTrackSwitchedEvent>> getAssociatedType()
    {
        return TYPE;
    }

    public AudioTrack getNewAudioTrack()
    {
        return newAudioTrack;
    }

    public AudioTrack getOldAudioTrack()
    {
        return oldAudioTrack;
    }

    /**
     * Passes the whole event, so the listener reads both tracks through the getters.
     */
    @Override
    public void dispatch(PlayerEventListener<AudioTrackSwitchedEvent> handler)
    {
        handler.onPlayerEvent(this);
    }
}
