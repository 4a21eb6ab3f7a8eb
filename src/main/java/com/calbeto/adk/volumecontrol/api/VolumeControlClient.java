package com.calbeto.adk.volumecontrol.api;

/**
 * Provides an interface for setting the volume or muting/unmuting
 */
public interface VolumeControlClient {
    /**
     * Volume in the range 0 to 1 as kept by the implementation; 0 means muted.
     */
    float getVolume();

    boolean isMuted();

    void mute();

    /**
     * Set the volume without honoring any sticky volume level.
     */
    void setTemporaryVolume(float volume);

    /**
     * Sets the volume and records it as the level restored on unmute.
     */
    void setVolume(float volume);

    void unmute();
}
