/*
 * Defines the two operations for silencing and restoring device audio output.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility.audio;

public interface AudioControl {
    void mute();
    void unmute();
}
