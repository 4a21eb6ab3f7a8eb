/*
 * Carries a TimeInfo value to listeners. dispatch calls the listener's onPlayerEvent with this
 * event, and the single static TYPE is what both getType and the final getAssociatedType return.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.TimeInfo;

public class MediaTimeUpdateEvent extends PlayerEvent<PlayerEventListener<MediaTimeUpdateEvent>> {

    static Type<PlayerEventListener<MediaTimeUpdateEvent>> TYPE = new Type<PlayerEventListener<MediaTimeUpdateEvent>>("MediaTimeUpdateEvent");
    private final TimeInfo timeInfo;

    public MediaTimeUpdateEvent(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public static Type<PlayerEventListener<MediaTimeUpdateEvent>> getType() {
        return TYPE;
    }

    /**
     * Returns the same TimeInfo reference given to the constructor, which may be null.
     */
    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    @Override
    public void dispatch(PlayerEventListener<MediaTimeUpdateEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<MediaTimeUpdateEvent>> getAssociatedType() {
        return TYPE;
    }
}
