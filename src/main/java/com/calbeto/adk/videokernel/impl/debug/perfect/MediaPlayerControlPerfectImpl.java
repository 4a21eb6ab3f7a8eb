/*
 * Simulates a media player without decoding anything. Position advances by wall-clock time
 * whenever update is called, and a private PLAYING or PAUSING state is mirrored onto the debug
 * view. The owning video implementation calls update from a timer thread about every 42 ms, while
 * start, pause, seekTo and load may come from other threads, so each is synchronized on this
 * instance. Duration is -1 after load, and playback only advances once setDuration supplies a
 * positive value. After destroy, most calls do nothing or report -1 or 0.
 */
package com.calbeto.adk.videokernel.impl.debug.perfect;

import android.widget.MediaController;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackInfo;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.util.log.debug.Debug;

public class MediaPlayerControlPerfectImpl
        implements
        MediaController.MediaPlayerControl,
        LiveMediaPlayerControl {

    private static enum State {
        PLAYING,
        PAUSING
    }

    private final PerfectVideoImplementationView                   view;
    private final HasPlaybackStatusHandlerPerfectImpl playbackStatusHandler;
    /**
     * Milliseconds that a seek made while playing keeps the position frozen before update reports
     * the seek complete.
     */
    private final long                                             seekTime;

    private int     position       = -1;
    private int     duration       = -1;
    private long    lastUpdateTime = -1;
    private State   state          = State.PAUSING;
    /**
     * Set when seekTo runs; -1 means no seek is pending, and while it is set update does not
     * advance the position.
     */
    private long    seekRequestTime = -1;
    /**
     * Time of the most recent start; the next update reads it once and then resets it to -1.
     */
    private long    startTime = -1;
    private boolean destroyed      = false;
    private final long loadTime;

    public MediaPlayerControlPerfectImpl(final PerfectVideoImplementationView view,
                                         final HasPlaybackStatusHandlerPerfectImpl playbackStatusHandler,
                                         final long seekTime,
                                         final long loadTime) {
        this.view = view;
        this.playbackStatusHandler = playbackStatusHandler;
        this.seekTime = seekTime;
        this.loadTime = loadTime;
    }

    /**
     * Maps the private state to the view's matching enum; the view applies the change later on its
     * own thread.
     */
    private void setState(final State state) {
        this.state = state;
        switch (state) {
            case PLAYING:
                view.setState(PerfectVideoImplementationView.State.PLAYING);
                break;
            case PAUSING:
                view.setState(PerfectVideoImplementationView.State.PAUSING);
                break;
        }
    }

    @Override
    public synchronized boolean canPause() {
        return !destroyed;
    }

    @Override
    public synchronized boolean canSeekBackward() {
        return !destroyed;
    }

    @Override
    public synchronized boolean canSeekForward() {
        return !destroyed;
    }

    public synchronized void destroy() {
        destroyed = true;
    }

    @Override
    public synchronized int getBufferPercentage() {
        if (destroyed)
            return 0;
        else return 100;
    }

    @Override
    public synchronized int getCurrentPosition() {
        if (destroyed)
            return -1;
        // Clamps to the duration, so while duration is still -1 after load this returns -1
        // whatever the position. For example, position 3000 with duration -1 gives -1, and
        // position 12050 with duration 12000 gives 12000.
        return position < duration ? position : duration;
    }

    @Override
    public synchronized int getDuration() {
        if(destroyed)
            return -1;
        return duration;
    }

    @Override
    public synchronized boolean isPlaying() {
        return destroyed ? false : state == State.PLAYING;
    }

    public synchronized void load(final int offset) {

        Debug.get().log("MediaPlayerControlPerfectImpl, load, offset: " + offset);

        if (destroyed) return;
        // Duration stays unknown until setDuration is called, which keeps update from moving the
        // new position in the meantime.
        duration = -1;
        position = offset;
        lastUpdateTime = -1;
        setState(State.PAUSING);
    }

    @Override
    public synchronized void pause() {

        if (destroyed) return;

        Debug.get().log("MediaPlayerControlPerfectImpl, pause");

        setState(State.PAUSING);
        playbackStatusHandler.getOnInfoHandler().fireEvent(new ValueChangeEvent<PlaybackInfo>(
                new PlaybackInfo(getDuration(), PlaybackInfo.PlaybackState.PAUSING)));
    }

    @Override
    public void dvrSeekTo(long l) {

    }

    @Override
    public synchronized void seekTo(final int msec) {

        if (destroyed) return;

        Debug.get().log("MediaPlayerControlPerfectImpl, seekTo: " + msec);

        position = msec;
        seekRequestTime = System.currentTimeMillis();
        // While paused, the seek completes at once with a true flag and the view is re-sent the
        // current state. While playing, the view shows SEEKING and update completes the seek
        // later.
        if (state == State.PAUSING) {
            seekRequestTime = -1;
            playbackStatusHandler.getOnSeekCompleteHandler().fireEvent(new ValueChangeEvent<PlaybackSeekComplete>(
                    new PlaybackSeekComplete(true)));
            setState(state);
        } else {
            view.setState(PerfectVideoImplementationView.State.SEEKING);
        }
    }

    public synchronized void setDuration(final long duration) {
        this.duration = Long.valueOf(duration).intValue();
    }

    @Override
    public synchronized void start() {

        Debug.get().log("MediaPlayerControlPerfectImpl, start");

        if (destroyed) return;
        startTime = System.currentTimeMillis();
        setState(State.PLAYING);
        playbackStatusHandler.getOnInfoHandler().fireEvent(new ValueChangeEvent<PlaybackInfo>(
                new PlaybackInfo(getDuration(), PlaybackInfo.PlaybackState.PLAYING)));
    }

    public synchronized void unload() {
        if(destroyed) return;
        position = -1;
        duration = -1;
        setState(State.PAUSING);
    }


    public synchronized void update() {
        if (destroyed) return;

        long currentTime = System.currentTimeMillis();
        // With no previous tick, or none a full millisecond ago, elapsed time falls back to the
        // time since start, or 0 if start was not called since the last tick. For example, after
        // load, a start at 1000 and a first tick at 1030 give 30 ms.
        long elapsedTime = lastUpdateTime < 0 ? 0 : currentTime - lastUpdateTime;
        if (elapsedTime < 1) {
            elapsedTime = startTime >= 0 ? currentTime - startTime : 0;
        }
        startTime = -1;
        lastUpdateTime = currentTime;
        if (state == State.PLAYING && seekRequestTime == - 1 && duration > 0 ) {

            // Overshooting the end clamps the position to the duration, fires completion and
            // pauses. For example, duration 10000, position 9980 and 42 ms elapsed give 10022, so
            // completion fires.
            if (position + elapsedTime > duration) {
                Debug.get().log("MediaPlayerControlPerfectImpl, update, position " + position + " reached end of media at: " + duration);
                position = duration;
                playbackStatusHandler.getOnCompletionHandler()
                    .fireEvent(new ValueChangeEvent<PlaybackCompletion>(new PlaybackCompletion()));
                setState(State.PAUSING);
            } else {
                position = (int) (position + elapsedTime);
            }
        }

        // The request is cleared here only while playing; a seek made while paused is
        // completed and cleared in seekTo.
        if (seekRequestTime > -1 && (currentTime - seekRequestTime >= seekTime)) {
            if (state == State.PLAYING) {
                playbackStatusHandler.getOnSeekCompleteHandler().fireEvent(new ValueChangeEvent<PlaybackSeekComplete>(
                        new PlaybackSeekComplete(false)));
                seekRequestTime = -1;
            }
            // Re-sends the current state, so the view drops SEEKING once the seek time has passed.
            setState(state);
        }

        Debug.get().log("MediaPlayerControlPerfectImpl, update, currentPosition: " + position + ", duration: " + duration);

        // Passes the clamped position, so the view never shows a position past the end.
        view.update(getCurrentPosition(), duration);
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public long getLiveCurrentPosition() {
        return 0;
    }

    @Override
    public long getBufferDuration() {
        return 0;
    }

    @Override
    public boolean isLive() {
        return false;
    }
}
