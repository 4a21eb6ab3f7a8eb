/*
 * Contract for a component whose volume can be set to a float level.
 */
package com.calbeto.adk.volumecontrol.api;

public interface HasVolumeControl {
    void setVolume(float volume);
}
