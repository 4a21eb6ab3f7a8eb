/*
 * Contract for media that reports its position and seeks in milliseconds, accepts named blocking
 * events, is told when playback starts or stops, can be reset, and publishes seek success through
 * value change handlers.
 */
package com.calbeto.adk.playback.normalizer.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.event.HasValueChangeHandlers;

/**
 * 
 * Seekable is the interface of a media that can be seeked
 */
public interface Seekable extends HasLifecycle {
    void blockingEventStart(String eventName);

    void blockingEventEnd(String eventName);

    int getCurrentPosition();

    void seekTo(int msec);

    void seekToFinished(int msec);

    public HasValueChangeHandlers<SeekSuccessEvent> getSeekSuccessHandler();

    public void reset();

    void playbackStarted();

    void playbackStopped();
    
    public boolean isResetting();
}
