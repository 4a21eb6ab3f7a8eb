/*
 * Immutable notification holding only MUTE or UNMUTE for VolumeChangeHandler listeners; it carries
 * no clip or volume level.
 */
package com.calbeto.adk.player.event.dispatcher.api.data;

public class VolumeStateChange {

    public static enum VolumeState {MUTE, UNMUTE}

    private final VolumeState volumeState;

    public VolumeStateChange(VolumeState volumeState) {
        this.volumeState = volumeState;
    }

    public VolumeState getVolumeState() {
        return volumeState;
    }

}
