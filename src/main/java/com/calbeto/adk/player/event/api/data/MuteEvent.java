/*
 * Reports a mute state as a boolean to listeners through dispatch, keyed by a static TYPE that
 * getType and getAssociatedType both return.
 */
package com.calbeto.adk.player.event.api.data;

public class MuteEvent extends PlayerEvent<PlayerEventListener<MuteEvent>> {

    static Type<PlayerEventListener<MuteEvent>> TYPE = new Type<PlayerEventListener<MuteEvent>>("MuteEvent");

    private boolean muted;

    public MuteEvent(boolean muted) {
        this.muted = muted;
    }

    public static Type<PlayerEventListener<MuteEvent>> getType() {
        return TYPE;
    }

    /**
     * Returns the flag passed to the constructor; no method here changes it afterwards.
     */
    public boolean getMuted(){
        return muted;
    }

    @Override
    public void dispatch(PlayerEventListener<MuteEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<MuteEvent>> getAssociatedType() {
        return TYPE;
    }
}
