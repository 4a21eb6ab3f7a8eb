/*
 * Declares the position, duration, playing-state, pause and start calls used by SSA code.
 */
package com.calbeto.adk.plugins.ads.ssa.shared;

public interface Controls {
    int getCurrentPosition();
    int getDuration();
    boolean isPlaying();

    void pause();

    void start();
}
