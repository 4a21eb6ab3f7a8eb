/*
 * Tracks a seek from the request until playback has settled past the target. While the seek is in
 * flight, getCurrentPosition reports the target instead of the player's raw position. seekTo or
 * liveSeekTo issue the seek and then call initSeek, which fires a seek-start event and starts a
 * poller every 100 ms on a single scheduler thread. The poller moves SEEKING to POST_SEEK, firing
 * seek-complete(true), and then POST_SEEK to NOT_SEEKING, firing seek-complete(false). On its next
 * tick in NOT_SEEKING it cancels itself. Buffering state comes from a handler registered in the
 * constructor. setControl and setLiveControl must be called before any seek, because the poller
 * uses both without null checks.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.playback.api.data.PlaybackSeekStart;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SeekProxyMonitor implements Lifecycle {
    private enum SeekState {
        NOT_SEEKING, SEEKING, POST_SEEK
    };

    private enum LogLevel {
        INFO, DEBUG
    }

    /**
     * Kept so destroy can detach every handler this object registered.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();

    private HasPlaybackStatusHandler hasPlaybackStatusHandler;
    private LiveMediaPlayerControl liveControl;
    private DemoPlayer demoPlayer;
    /**
     * -1 means no seek is pending. Completion and reset both restore it.
     */
    private int seekPosition = -1;

    /**
     * One thread, so ticks never overlap. state and buffering are volatile because caller and
     * event threads write them while this thread reads them.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> monitorHandle;
    private volatile SeekState state = SeekState.NOT_SEEKING;
    private volatile boolean buffering = false;

    private MediaController.MediaPlayerControl control;
    private Runnable monitorTask;

    public SeekProxyMonitor(final HasPlaybackStatusHandler hasPlaybackStatusHandler) {
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;

        monitorTask = new Runnable() {
            @Override
            public void run() {
                // Sampled on every tick. Both branches below compare this value with seekPosition.
                final int position = control.getCurrentPosition();

                if (state == SeekState.SEEKING) {
                    // On-demand content: landing within 800 ms of the target while not buffering
                    // counts as arrival. For example, target 60000 and position 59400 differ by
                    // 600. Live content: any position different from the target, while not
                    // buffering, counts.
                    if ((Math.abs(position - seekPosition) < 800 && !buffering && !liveControl.isLive()) ||
                            (!buffering && liveControl.isLive() && position != seekPosition)) {
                        final String logMsg = String.format("Switching to post seek, position %s is close to seek location %s", position, seekPosition);
                        log(logMsg, state, LogLevel.DEBUG);

                        hasPlaybackStatusHandler.getOnSeekCompleteHandler().fireEvent(new ValueChangeEvent<>(new PlaybackSeekComplete(true)));
                        state = SeekState.POST_SEEK;
                    }
                } else if (state == SeekState.POST_SEEK) {
                    // On-demand content needs the position strictly past the target, for example
                    // 60001 against 60000. Live content only needs to be playing and not
                    // buffering.
                    if ((position > seekPosition && !liveControl.isLive()) ||
                            (!buffering && liveControl.isLive() && control.isPlaying())) {
                        if (!liveControl.isLive()) {
                            final String logMsg = String.format("Switching to not seeking, position %s is greater than seek location %s", position, seekPosition);
                            log(logMsg, state, LogLevel.DEBUG);
                        }

                        hasPlaybackStatusHandler.getOnSeekCompleteHandler().fireEvent(new ValueChangeEvent<>(new PlaybackSeekComplete(false)));
                        state = SeekState.NOT_SEEKING;
                        seekPosition = -1;
                    }
                } else {
                    // Reached after a seek completes or after reset. cancel(false) does not
                    // interrupt this run, which is the one doing the cancelling.
                    log("Nice stopping monitor", state, LogLevel.INFO);
                    monitorHandle.cancel(false);
                }
            }
        };

        handlerRegistrations.add(hasPlaybackStatusHandler.getOnBufferingUpdateHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackBufferingUpdate>() {
            @Override
            public void onValueChange(ValueChangeEvent<PlaybackBufferingUpdate> playbackBufferingUpdateValueChangeEvent) {
                buffering = playbackBufferingUpdateValueChangeEvent.getValue().isBuffering();
            }
        }));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
        stopMonitor();

        // Waits up to 60 seconds for a running tick to end, blocking the caller. It forces
        // shutdownNow on timeout or interrupt.
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
        monitorTask = null;
        // Removes each registration and calls removeHandler, so buffering updates no longer reach
        // this object.
        while (!handlerRegistrations.isEmpty()) {
            final HandlerRegistration handlerRegistration = handlerRegistrations.remove(0);
            handlerRegistration.removeHandler();
        }
    }

    private void startMonitor() {
        log("startMonitor", state, LogLevel.INFO);

        // Any earlier poller is cancelled first, so repeated seeks leave only one task scheduled.
        // The zero initial delay makes the first check run at once.
        stopMonitor();
        monitorHandle = scheduler.scheduleAtFixedRate(monitorTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    private void stopMonitor() {
        if (monitorHandle != null) {
            log("Force stopping monitor", state, LogLevel.INFO);
            // cancel(true) may interrupt a tick that is running, unlike the self-cancel inside the
            // task.
            monitorHandle.cancel(true);
        } else {
            log("Skipping stop monitor", state, LogLevel.INFO);
        }
    }

    private void log(final String msg, final SeekState seekState, final LogLevel level) {
        final String logMsg = msg + " with state " + seekState;
        String tag = SeekProxyMonitor.class.getSimpleName();

        switch (level) {
            case INFO:
                Debug.get().info(logMsg, tag);
                break;
            case DEBUG:
                Debug.get().debug(logMsg, tag);
                break;
        }
    }

    /**
     * Returns seekPosition in both SEEKING and POST_SEEK, so callers see the requested position
     * until the seek is fully done. It returns -1 only when not seeking and no control has been
     * set.
     */
    public int getCurrentPosition() {
        int currentPosition;

        if (state == SeekState.NOT_SEEKING) {
            if (control == null) {
                return -1;
            }

            currentPosition = control.getCurrentPosition();
        } else {
            currentPosition = seekPosition;
        }

        log("getCurrentPosition returning " + currentPosition, state, LogLevel.DEBUG);
        return currentPosition;
    }

    public void initSeek(final int msec) {
        log("initSeek", state, LogLevel.INFO);

        seekPosition = msec;
        // Set before the event fires and the poller starts, so both the handlers and the first
        // tick see SEEKING.
        state = SeekState.SEEKING;

        hasPlaybackStatusHandler.getOnSeekStartHandler().fireEvent(new ValueChangeEvent<>(new PlaybackSeekStart(msec)));
        startMonitor();
    }

    public void liveSeekTo(final int seek) {
        log("liveSeekTo", state, LogLevel.INFO);

        // Without a DemoPlayer the live seek does nothing: no event fires and no monitoring
        // starts.
        if (demoPlayer != null) {
            demoPlayer.dvrSeekTo(seek);
            initSeek(seek);
        }
    }

    public void reset() {
        log("reset", state, LogLevel.INFO);

        // Also clears buffering, so a stale buffering flag cannot hold back the next seek's
        // completion.
        seekPosition = -1;
        state = SeekState.NOT_SEEKING;
        buffering = false;
        stopMonitor();
    }

    public void seekTo(final int msec) {
        log("SeekTo", state, LogLevel.INFO);

        // The player seek is issued before tracking starts. control must already be set.
        control.seekTo(msec);
        initSeek(msec);
    }

    public void setControl(final MediaController.MediaPlayerControl control) {
        this.control = control;
    }

    public void setDemoPlayer(final DemoPlayer demoPlayer) {
        this.demoPlayer = demoPlayer;
    }

    public void setLiveControl(final LiveMediaPlayerControl liveControl) {
        this.liveControl = liveControl;
    }
}
