/*
 * Contract for a component that hands out a VolumeControlClient for volume and mute control.
 */
package com.calbeto.adk.volumecontrol.api;

public interface HasVolumeControlClient {
    public VolumeControlClient getVolumeControlClient();
}
