/*
 * Wraps a TextTracksClientDefaultImpl built from the injected collaborators and forwards each
 * track-selection call to it as a task on the player thread's executor, so selection runs on that
 * thread and the caller returns before the track changes. getLifecycle is forwarded directly
 * without the executor. When the executor is shut down or terminated, a selection request is not
 * run at all; a PlayerException is reported to the exception listener instead.
 */
package com.calbeto.adk.texttracks.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.adk.texttracks.api.TextTracksClient;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.state.api.PlayerState;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Facade to TextTracksClientDefaultImpl that runs the track setters
 * on the player thread.
 */
public class TextTracksClientAndroidImpl implements TextTracksClient {
    /**
     * The wrapped client; apart from getLifecycle it is only reached through tasks that
     * submitRunnable puts on the player thread.
     */
    private final TextTracksClient textTracksClient;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public TextTracksClientAndroidImpl(@Named("playerStateHasTextTracks")
                                       HasTextTracks playerStateTracks,
                                       @Named("CanFireCustomerEvents")
                                       CanFireEvents customerEvents,
                                       CustomerEventBusState customerEventBusState,
                                       HasPlayerThread hasPlayerThread,
                                       HasPlayerExceptionListener hasPlayerExceptionListener,
                                       @Named("hasTextTracksVideoImplementation")
                                       HasTextTracks videoImplementationTracks,
                                       MediaPlayingTimer timer,
                                       HasPlaybackStatusHandler playbackStatusHandler,
                                       MediaStartEventDispatcher mediaStartEventDispatcher,
                                       PlayerState playerState) {

        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;

        // Only five of the injected dependencies reach the delegate. Because the delegate
        // registers its buffering, player-state and cue handlers in its own constructor, creating
        // it here already starts it listening.
        this.textTracksClient = new TextTracksClientDefaultImpl(
                playerStateTracks,
                customerEvents,
                videoImplementationTracks,
                playbackStatusHandler,
                playerState);
    }

    /**
     * Work is submitted only while the executor is neither shut down nor terminated; otherwise the
     * request is dropped rather than queued or retried.
     */
    private void submitRunnable(final Runnable runnable) {

        if(!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() &&
                !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {

            hasPlayerThread.getPlayerThread().asExecutorService().submit(runnable);

        } else {

            // The failed request leaves no trace in the delegate's state; listeners see only this
            // exception event.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(new PlayerException(
                    "failed to access text tracks because player thread is unavailable.", 0, 0)));
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Not routed through the player thread; the delegate returns itself, so callers get its
        // onPause and onResume directly.
        return this.textTracksClient.getLifecycle();
    }

    @Override
    public void setTextTrackByIndex(final int index) {

        // The index is captured and applied later on the player thread, so a bad index is only
        // logged there and never reported back to this caller.
        submitRunnable(new Runnable() {
            public void run() {
                textTracksClient.setTextTrackByIndex(index);
            }
        });
    }

    @Override
    public void setTextTrackByLanguage(final String language) {
        submitRunnable(new Runnable() {
            public void run() {
                textTracksClient.setTextTrackByLanguage(language);
            }
        });
    }

    @Override
    public void setTextTrackByLanguage(final String language, final boolean captions) {
        // Both arguments are passed through unchanged, unlike the one-argument form, whose
        // delegate fills in captions as false.
        submitRunnable(new Runnable() {
            public void run() {
                textTracksClient.setTextTrackByLanguage(language, captions);
            }
        });
    }
}
