/*
 * Carries the SeekInfo of a seek that is starting. getType and the final getAssociatedType return
 * the same static TYPE instance, and dispatch passes this event straight to the listener's
 * onPlayerEvent.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.SeekInfo;

/**
 * Fired whenever a seek begins.
 */
public class MediaSeekStartEvent extends PlayerEvent<PlayerEventListener<MediaSeekStartEvent>> {

    static Type<PlayerEventListener<MediaSeekStartEvent>> TYPE = new Type<PlayerEventListener<MediaSeekStartEvent>>("MediaSeekStartEvent");
    private final SeekInfo seekInfo;

    public MediaSeekStartEvent(SeekInfo seekInfo) {
        this.seekInfo = seekInfo;
    }

    public static Type<PlayerEventListener<MediaSeekStartEvent>> getType() {
        return TYPE;
    }

    public SeekInfo getSeekInfo() {
        return seekInfo;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaSeekStartEvent> handler) {
        // The listener runs synchronously on the calling thread, so any exception it throws
        // propagates to whoever called dispatch.
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<MediaSeekStartEvent>> getAssociatedType() {
        return TYPE;
    }
}
