/*
 * Low-level seek target: seek in milliseconds, seeking query, start, stop and position.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

public interface CanSeek {
    void seekTo(int msec);

    boolean isSeeking();
    void start();
    void stop();

    public int getCurrentPosition();
}
