/*
 * Carries the SeekInfo of a seek to listeners. dispatch hands this event to the given listener's
 * onPlayerEvent, and getType and getAssociatedType both return the one shared static TYPE key for
 * this event class.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.SeekInfo;

/**
 * Fired whenever a seek occurs.
 */
@Deprecated
public class MediaSeekEvent extends PlayerEvent<PlayerEventListener<MediaSeekEvent>> {

    static Type<PlayerEventListener<MediaSeekEvent>> TYPE = new Type<PlayerEventListener<MediaSeekEvent>>("MediaSeekEvent");
    private final SeekInfo seekInfo;

    /**
     * The seekInfo is stored exactly as given, with no null check or copy.
     */
    public MediaSeekEvent(SeekInfo seekInfo) {
        this.seekInfo = seekInfo;
    }

    public static Type<PlayerEventListener<MediaSeekEvent>> getType() {
        return TYPE;
    }

    public SeekInfo getSeekInfo() {
        return seekInfo;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaSeekEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<MediaSeekEvent>> getAssociatedType() {
        return TYPE;
    }
}
