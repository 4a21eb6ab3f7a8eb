/*
 * Provides the VideoImplementationRequiresAttach wrapper, reusing the container's player when one
 * is present and otherwise building an ExoPlayerImplementation on the Android main thread. On the
 * main thread it builds directly. From any other thread it posts the build to the player view's
 * message queue and blocks on this provider's monitor until the result holds a player. The posted
 * task and the waiting caller share the result object and synchronize on the same provider
 * instance.
 */
package com.calbeto.adk.player.di;

import android.os.Looper;
import android.view.ViewGroup;

import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.player.controls.VideoImplementationRequiresAttach;
import com.calbeto.adk.videokernel.api.LiveSsaiCurrentPosition;
import com.calbeto.adk.videokernel.api.VideoImplementation;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoPlayerImplementation;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class VideoImplementationRequiresAttachProvider implements Provider<VideoImplementationRequiresAttach> {

    private final ViewGroup playerView;
    private final HasMediaPlayerControl playerStateMediaPlayerControl;
    private final VideoImplementationContainer videoImplementationContainer;
    private final LiveContentChangeMonitor liveContentChangeMonitor;

    @Inject
    public VideoImplementationRequiresAttachProvider(
        VideoImplementationContainer videoImplementationContainer,
        @Named("playerView") ViewGroup playerView,
        @Named("playerStateMediaPlayerControl") HasMediaPlayerControl playerStateMediaPlayerControl,
        @Named("LiveContentChangeMonitor") LiveContentChangeMonitor liveContentChangeMonitor) {
        this.videoImplementationContainer = videoImplementationContainer;
        this.playerView = playerView;
        this.playerStateMediaPlayerControl = playerStateMediaPlayerControl;
        this.liveContentChangeMonitor = liveContentChangeMonitor;
    }

    @Override
    public VideoImplementationRequiresAttach get() {
        // A supplied player is wrapped with requiresAttach false, and no view or thread work is
        // done.
        if (videoImplementationContainer.getVideoImplementation() != null) {
            return new VideoImplementationRequiresAttachDefaultImpl(videoImplementationContainer.getVideoImplementation(), false);
        }

        // Inside the anonymous Runnable, this would mean the Runnable, so the task locks and
        // notifies through finalRef, the same monitor the caller waits on.
        final VideoImplementationRequiresAttachProvider finalRef = this;
        // Created empty so the posted task can fill it in place. Its null player is the wait
        // condition below.
        final VideoImplementationRequiresAttachDefaultImpl result = new VideoImplementationRequiresAttachDefaultImpl();
        // Comparing loopers tells whether this is the main thread, where the build runs
        // synchronously. Waiting on a posted task here would block the very queue that must run
        // it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            createVideoImplementationRequiresAttachDefaultImpl(playerView, playerStateMediaPlayerControl, result, liveContentChangeMonitor);
        }
        else {
            // The player must be created on the main thread; block until it has been.
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task sets the player and calls notifyAll while holding the lock. Because
                    // the waiter also checks its condition under that lock, it cannot miss the
                    // wakeup between the check and the wait.
                    synchronized(finalRef) {
                        createVideoImplementationRequiresAttachDefaultImpl(playerView, playerStateMediaPlayerControl, result, liveContentChangeMonitor);
                        finalRef.notifyAll();
                    }
                }
            }, 100);
            synchronized(this) {
                boolean interrupted = false;
                // Waits until the main thread has set this caller's implementation; an interrupt
                // is remembered and restored once the result is ready.
                while (result.asVideoImplementation() == null) {
                    try {
                        // wait releases the monitor so the posted task can enter its synchronized
                        // block. The loop re-checks the condition after a spurious wakeup or an
                        // unrelated notifyAll.
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        interrupted = true;
                    }
                }
                // An interrupt is caught during the wait, so the flag is restored here for the
                // caller's later code to see.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return result;
    }

    /**
     * Builds the ExoPlayer implementation against the player view and its context, then stores it
     * in result. The waiter checks only the player, so requiresAttach is set after the loop
     * condition is already met. get ignores the return value.
     */
    private static ExoPlayerImplementation createVideoImplementationRequiresAttachDefaultImpl(
            ViewGroup playerView, HasMediaPlayerControl playerStateMediaPlayerControl, VideoImplementationRequiresAttachDefaultImpl result, LiveContentChangeMonitor liveContentChangeMonitor) {
        ExoPlayerImplementation videoImplementation = new ExoPlayerImplementation(playerView, playerView.getContext(), true, liveContentChangeMonitor);
        result.setVideoImplementation(videoImplementation);
        result.setRequiresAttach(false);
        return videoImplementation;
    }

    /**
     * Mutable holder for the player and the attach flag. The no-argument form starts empty, and
     * the setters fill it.
     */
    private static class VideoImplementationRequiresAttachDefaultImpl
            implements VideoImplementationRequiresAttach {

        private VideoImplementation videoImplementation;
        private boolean requiresAttach;

        private VideoImplementationRequiresAttachDefaultImpl() {

        }

        private VideoImplementationRequiresAttachDefaultImpl(VideoImplementation videoImplementation, boolean requiresAttach) {
            this.videoImplementation = videoImplementation;
            this.requiresAttach = requiresAttach;
        }

        @Override
        public LiveSsaiCurrentPosition asLiveSsaiCurrentPosition() {
            // Returns null unless the player also implements LiveSsaiCurrentPosition, so callers
            // must handle null.
            return (videoImplementation instanceof LiveSsaiCurrentPosition) ? (LiveSsaiCurrentPosition) videoImplementation : null;
        }

        @Override
        public VideoImplementation asVideoImplementation() {
            return videoImplementation;
        }

        @Override
        public boolean requiresAttach() {
            return requiresAttach;
        }

        public void setRequiresAttach(boolean requiresAttach) {
            this.requiresAttach = requiresAttach;
        }

        public void setVideoImplementation(VideoImplementation videoImplementation) {
            this.videoImplementation = videoImplementation;
        }
    }

}
