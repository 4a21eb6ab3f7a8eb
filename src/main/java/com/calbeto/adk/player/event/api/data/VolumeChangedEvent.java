/*
 * Reports a volume value as a float to listeners through dispatch, keyed by a static TYPE that
 * getType and the final getAssociatedType both return.
 */
package com.calbeto.adk.player.event.api.data;

public class VolumeChangedEvent extends PlayerEvent<PlayerEventListener<VolumeChangedEvent>> {

    static Type<PlayerEventListener<VolumeChangedEvent>> TYPE = new Type<PlayerEventListener<VolumeChangedEvent>>("VolumeChangedEvent");
    private float volume;


    /**
     * No range check is made, so any float, including NaN or a negative value, is stored as given.
     */
    public VolumeChangedEvent(float volume) {
        this.volume = volume;
    }

    public static Type<PlayerEventListener<VolumeChangedEvent>> getType() {
        return TYPE;
    }

    public float getVolume(){
        return volume;
    }


    @Override
    public void dispatch(PlayerEventListener<VolumeChangedEvent> handler) {
        handler.onPlayerEvent(this);
    }

    @Override
    public final Type<PlayerEventListener<VolumeChangedEvent>> getAssociatedType() {
        return TYPE;
    }
}
