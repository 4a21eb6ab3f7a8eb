/*
 * Carries a TrackingUrl to listeners. getType and the final getAssociatedType return the same
 * static TYPE, and dispatch calls onPlayerEvent on the given listener with this event.
 */
package com.calbeto.adk.player.event.api.data;

import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;

public class TrackingUrlFiredEvent extends PlayerEvent<PlayerEventListener<TrackingUrlFiredEvent>> {

    static Type<PlayerEventListener<TrackingUrlFiredEvent>> TYPE = new Type<PlayerEventListener<TrackingUrlFiredEvent>>("TrackingUrlFiredEvent");
    private final TrackingUrl trackingUrl;

    /**
     * The trackingUrl is kept as given, without a null check or copy.
     */
    public TrackingUrlFiredEvent(TrackingUrl trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public static Type<PlayerEventListener<TrackingUrlFiredEvent>> getType() {
        return TYPE;
    }

    public TrackingUrl getTrackingUrl() {
        return trackingUrl;
    }

    @Override
    public void dispatch(PlayerEventListener<TrackingUrlFiredEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<TrackingUrlFiredEvent>> getAssociatedType() {
        return TYPE;
    }
}
