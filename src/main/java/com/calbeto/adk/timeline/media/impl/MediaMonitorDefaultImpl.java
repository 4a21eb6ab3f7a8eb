/*
 * Polls a media position source on a timer and turns each reading into monitor statuses: a
 * heartbeat on every tick, then completion, duration changes, start detection, and playing or
 * stalling. start() wraps the caller's position source, status handler, seek handler and positions
 * in a TimerTaskDefaultImpl and hands it to a MediaTimer, whose StartRegistration stops the
 * polling. Each task keeps its own state between ticks (last position, last duration, last seek,
 * whether playback has started), so each call to start() tracks one playback independently. The
 * seek handler writes the last seek position into that task, and the next tick reads it.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.timeline.media.api.MediaMonitor;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Monitor the media playback and send playback progress events.
 */
public class MediaMonitorDefaultImpl implements MediaMonitor {

    /**
     * Polling interval in milliseconds, passed as the period to Timer.schedule with no initial
     * delay.
     */
    public static final int TIMER_PERIOD = 84;

    /**
     * How far the position must move past a start or seek point before playback counts as started
     * or resumed; with startPosition 1500, for example, a VOD position of 1601 or more triggers
     * START.
     */
    private static final int DELTA = 100;

    /**
     * Scheduling seam: start() begins repeated runs of the task, and the returned registration
     * stops them.
     */
    public interface MediaTimer {

        StartRegistration start(TimerTask task);
    }

    private static class MediaTimerDefaultImpl implements MediaTimer {

        @Override
        public StartRegistration start(TimerTask task) {

            // Each start() creates a new Timer, so each monitored playback gets its own timer
            // thread.
            final Timer timer = new Timer();
            timer.schedule(task, 0, TIMER_PERIOD);

            return new StartRegistration() {
                private boolean canceled = false;

                // Synchronized and guarded by canceled, so repeated or concurrent stop() calls
                // purge and cancel the Timer only once.
                @Override
                public synchronized void stop() {
                    if (!canceled) {
                        timer.purge();
                        timer.cancel();
                    }
                    canceled = true;
                }
            };
        }
    }

    private final MediaTimer mediaTimer;
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    private HasPlaybackStatusHandler hasPlaybackStatusHandler;

    /**
     * Uses the default Timer-backed scheduler; the delegated constructor sets only the timer, so
     * the status handler is assigned afterwards.
     */
    public MediaMonitorDefaultImpl(HasPlaybackStatusHandler hasPlaybackStatusHandler) {
        this(new MediaTimerDefaultImpl());
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
    }

    @Override
    public void destroy() {
        for(HandlerRegistration registration : handlerRegistrations) {
            registration.removeHandler();
        }
    }

    @Override
    public StartRegistration start(
            HasCurrentPosition hasCurrentPosition,
            HasMonitorHandler hasMonitorHandler,
            SeekHandler seekHandler,
            int realStartPosition,
            int loadOffset,
            int endPosition,
            boolean isLive) {
        return mediaTimer.start(new TimerTaskDefaultImpl(
                hasCurrentPosition,
                hasMonitorHandler,
                seekHandler,
                realStartPosition,
                loadOffset,
                endPosition,
                isLive,
                this));
    }

    /**
     * Accepts any MediaTimer implementation; hasPlaybackStatusHandler stays null on this path.
     */
    MediaMonitorDefaultImpl(MediaTimer mediaTimer) {
        this.mediaTimer = mediaTimer;
    }

    /**
     * One polling session: the timer calls run() every period, and run() compares fresh readings
     * with those saved on the previous tick.
     */
    private static class TimerTaskDefaultImpl extends TimerTask {

        private final HasCurrentPosition hasCurrentPosition;
        private final HasMonitorHandler hasMonitorHandler;
        private final MediaMonitorDefaultImpl mediaMonitorDefault;
        private final int realStartPosition;
        private final int startPosition;
        private final int loadOffset;
        private final boolean isLive;
        /**
         * Stays -1 until the first tick ends, which keeps the second DURATION_ADJUST branch silent
         * on that first tick.
         */
        private int lastDuration = -1;
        /**
         * -1 means no seek is pending; the seek handler sets it and run() resets it once playback
         * has moved past the seek point.
         */
        private int lastSeekPosition = -1;
        private int lastCurrentPosition;
        private boolean started = false;
        private final int endPosition;

        private TimerTaskDefaultImpl(HasCurrentPosition hasCurrentPosition, HasMonitorHandler hasMonitorHandler, SeekHandler handler, int realStartPosition, int loadOffset, int endPosition, boolean isLive, MediaMonitorDefaultImpl mediaMonitorDefault) {
            this.hasCurrentPosition = hasCurrentPosition;
            this.hasMonitorHandler = hasMonitorHandler;
            this.realStartPosition = realStartPosition;
            this.isLive = isLive;
            this.mediaMonitorDefault = mediaMonitorDefault;
            // Expected position right after load, e.g. realStartPosition 1000 and loadOffset 500
            // give 1500; lastCurrentPosition starts there so the first tick can detect movement.
            startPosition = realStartPosition + loadOffset;
            this.loadOffset = loadOffset;
            this.endPosition = endPosition;
            lastCurrentPosition = startPosition;

            // The handler is registered before polling begins, so any seek it reports is picked up
            // on the next tick.
            handler.setHandler(new SeekHandler.Handler() {
                @Override
                public void onSeek(int position) {
                    lastSeekPosition = position;
                }
            });
        }

        @Override
        public void run() {
            // Sent before any early return, so every tick emits at least one status.
            hasMonitorHandler.handler(Status.HEARTBEAT);

            // A live source whose live position equals 2147483646 ends monitoring; cancel() stops
            // further runs of this task, while the Timer itself remains until the registration's
            // stop().
            if (hasCurrentPosition.isLive() && hasCurrentPosition.getLiveCurrentPosition() == 2147483646) {
                hasMonitorHandler.handler(Status.COMPLETE);
                cancel();
                return;
            }

            int duration = hasCurrentPosition.getDuration();
            int currentPosition = hasCurrentPosition.getCurrentPosition();

            // With endPosition equal to 2147483646, DURATION_ADJUST is sent whenever the duration
            // differs from that value and from the last one, including the first tick while
            // lastDuration is -1; otherwise it is sent only on a change after the first tick.
            if (endPosition == 2147483646 && duration != 2147483646 && lastDuration != duration) {
                hasMonitorHandler.handler(Status.DURATION_ADJUST);
            }
            else if (lastDuration != -1 && lastDuration != duration) {
                hasMonitorHandler.handler(Status.DURATION_ADJUST);
            }

            // A negative endPosition disables this completion check.
            if (endPosition >= 0 && currentPosition >= endPosition) {
                hasMonitorHandler.handler(Status.COMPLETE);
                cancel();
                return;
            }

            // Start detection depends on mode: live needs any position change and first reports
            // LIVE_SWITCH when the monitor was not started as live; playing VOD must pass
            // startPosition by more than DELTA; paused VOD must reach startPosition while not
            // buffering.
            if (!started) {
                if (hasCurrentPosition.isLive()) {
                    if (currentPosition != lastCurrentPosition) {
                        started = true;
                        if (!isLive) {
                            hasMonitorHandler.handler(Status.LIVE_SWITCH);
                        }
                        hasMonitorHandler.handler(Status.START);
                    }
                }
                else if (!hasCurrentPosition.isPausing()) {
                    if (currentPosition - startPosition > DELTA) {
                        started = true;
                        hasMonitorHandler.handler(Status.START);
                    }
                } else {
                    if (currentPosition >= startPosition && !hasCurrentPosition.isBuffering()) {
                        started = true;
                        hasMonitorHandler.handler(Status.START);
                    }
                }
            }

            if (started) {
                // After a seek, PLAYING waits until the position is more than DELTA past
                // lastSeekPosition plus realStartPosition (any position for live) and the source
                // is not buffering; e.g. seek 2000 with real start 1000 needs a position above
                // 3100.
                if (lastSeekPosition != -1) {
                    int played = currentPosition - lastSeekPosition - realStartPosition;
                    if ((!hasCurrentPosition.isLive() && played > DELTA) || hasCurrentPosition.isLive()) {
                        if (!hasCurrentPosition.isBuffering()) {
                            lastSeekPosition = -1;
                            hasMonitorHandler.handler(Status.PLAYING);
                        }
                    }
                    // An unchanged position between ticks is reported as STALLING whether or not a
                    // seek is pending.
                    if (currentPosition == lastCurrentPosition) {
                        hasMonitorHandler.handler(Status.STALLING);
                    }
                } else {
                    // PLAYING is sent on every tick where the position advanced, not only the
                    // first.
                    if (currentPosition > lastCurrentPosition) {
                        hasMonitorHandler.handler(Status.PLAYING);
                    }
                    if (currentPosition == lastCurrentPosition) {
                        hasMonitorHandler.handler(Status.STALLING);
                    }
                }
            }

            // Saved last so every comparison above uses the previous tick's values.
            lastCurrentPosition = currentPosition;
            lastDuration = duration;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
