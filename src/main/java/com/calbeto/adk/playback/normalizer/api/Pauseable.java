/*
 * Playback pause control with named blocking events marked by start and end calls, and an optional
 * handler told when the pause takes effect.
 */
package com.calbeto.adk.playback.normalizer.api;

public interface Pauseable  {
    public void pause();
    public void start();
    public boolean isPlaying();
    public void blockingEventStart(String eventName);
    public void blockingEventEnd(String eventName);

    /**
     * Pause with a callback on pause.
     * */
    public void pause(OnPauseHandler onPauseHandler);


    public interface OnPauseHandler {
        void onPause();
    }
}
