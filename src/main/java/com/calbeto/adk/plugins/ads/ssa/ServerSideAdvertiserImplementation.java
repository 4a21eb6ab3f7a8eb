/*
 * Acts as the server-side ad implementation by exposing an SSAAdMediaPlayerControl whose calls
 * route through HasControlsDefaultImpl back into this class. Position, duration and playing state
 * are read from asControls(). Pause and start act on the main player control first and then on
 * asControls(). A start that arrives before initLatch reaches zero is deferred to a background
 * thread that waits up to 10000 ms. startPending allows only one such waiter and lets pause cancel
 * it.
 */
package com.calbeto.adk.plugins.ads.ssa;

import android.widget.FrameLayout;
import android.widget.MediaController;

import com.calbeto.adk.plugins.ads.ssa.shared.ServerSideAdvertiserImplementationShared;
import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.util.log.debug.Debug;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServerSideAdvertiserImplementation extends ServerSideAdvertiserImplementationShared implements AdvertiserImplementation {
    private final HasMediaPlayerControl playerMediaPlayerControl;
    private final SSAAdMediaPlayerControl ssaAdMediaPlayerControl;
    /**
     * Stays true while a deferred start is waiting. It is cleared by pause, by a timeout, by an
     * interrupt, or by the waiter claiming it.
     */
    private final AtomicBoolean startPending = new AtomicBoolean(false);

    public ServerSideAdvertiserImplementation(HasMediaPlayerControl playerMediaPlayerControl,
                                              MediaPlayingTimer mediaPlayingTimer,
                                              HasPlaybackStatusHandler hasPlaybackStatusHandler,
                                              LiveContentChangeNotifier liveContentChangeNotifier,
                                              LiveSsaiCurrentPosition liveSsaiCurrentPosition)
    {
        // The base class gets its own SSAImplHasControls over the same player holder, separate
        // from the ad control built below.
        super(mediaPlayingTimer, new SSAImplHasControls(playerMediaPlayerControl), hasPlaybackStatusHandler, liveContentChangeNotifier, liveSsaiCurrentPosition);
        this.playerMediaPlayerControl = playerMediaPlayerControl;

        this.ssaAdMediaPlayerControl = new SSAAdMediaPlayerControl(new HasControlsDefaultImpl());
    }

    /**
     * Each call starts a new thread. getAndSet(false) claims the flag atomically, so a pause
     * during the wait drops the start. For example, if start comes at 0 ms, pause at 2000 ms and
     * the latch opens at 3000 ms, nothing starts.
     */
    private void delayedStart(final int timeout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (initLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                        if (startPending.getAndSet(false)) {
                            start();
                        }
                    }
                    else {
                        // Clearing the flag on timeout lets a later start call schedule a fresh
                        // wait.
                        startPending.set(false);
                        Debug.get().warn(String.format("ServerSideAdvertiserImplementation Timed out after %s ms, waiting for main video to load", timeout));
                    }
                }
                catch (InterruptedException e) {
                    startPending.set(false);
                    Debug.get().warn("ServerSideAdvertiserImplementation Thread got interrupted while waiting for player init complete");
                }
            }
        }).start();
    }

    /**
     * Clearing the flag first cancels any waiting deferred start before both sides are paused.
     */
    private void pause() {
        startPending.set(false);
        playerMediaPlayerControl.asMediaPlayerControl().pause();
        asControls().pause();
    }

    /**
     * Runs on the caller's thread, or on the waiter thread when the start was deferred.
     */
    private void start() {
        playerMediaPlayerControl.asMediaPlayerControl().start();
        asControls().start();
    }

    @Override
    public AdMediaPlayerControl asAdMediaPlayerControl() {
        return ssaAdMediaPlayerControl;
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        return ssaAdMediaPlayerControl;
    }

    @Override
    public void setParentView(FrameLayout frameLayout) {
        // not used
    }

    /**
     * Routes the adapter's reads to asControls() and its pause and start to this class, where the
     * pending-start logic applies.
     */
    private class HasControlsDefaultImpl implements SSAAdMediaPlayerControl.HasControls {
        @Override
        public int getCurrentPosition() {
            return asControls().getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return asControls().getDuration();
        }

        @Override
        public boolean isPlaying() {
            return asControls().isPlaying();
        }

        @Override
        public void pause() {
            ServerSideAdvertiserImplementation.this.pause();
        }

        @Override
        public void start() {
            // A zero count means init is done, so start runs now. Otherwise it is retried for up
            // to 10000 ms. Only one early start is held pending at a time, and pause cancels it.
            if(initLatch.getCount() == 0) {
                // Clearing the flag here means a waiter that is still pending finds it false and
                // does not start a second time.
                startPending.set(false);
                ServerSideAdvertiserImplementation.this.start();
            }
            else if (startPending.compareAndSet(false, true)) {
                delayedStart(10000);
            }
        }
    }
}
