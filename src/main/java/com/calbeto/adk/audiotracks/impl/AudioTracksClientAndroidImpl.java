/*
 * Wraps a default audio track client and sends each track change to the player thread's executor
 * as a task, so switches run there and the caller returns at once. Lifecycle access is passed
 * straight through without a thread hop. Failures never reach the caller: an executor that is not
 * running and any runtime exception inside a task are both reported as player exception events.
 */
package com.calbeto.adk.audiotracks.impl;

import com.calbeto.adk.audiotracks.api.AudioTracksClient;
import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.state.api.PlayerState;

import javax.inject.Inject;
import javax.inject.Named;

public class AudioTracksClientAndroidImpl implements AudioTracksClient
{
    /**
     * Does the actual track logic; each setter here forwards to it from inside a submitted task.
     */
    private final AudioTracksClient audioTracksClient;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public AudioTracksClientAndroidImpl(
            @Named("playerStateHasAudioTracks") HasAudioTracks hasAudioTracksProxy,
            @Named("CanFireCustomerEvents") CanFireEvents canFireCustomerEvents,
            CustomerEventBusState customerEventBusState,
            HasPlayerThread hasPlayerThread,
            HasPlayerExceptionListener hasPlayerExceptionListener,
            @Named("hasAudioTracksVideoImplementation") HasAudioTracks hasAudioTracksVideoImplementation,
            MediaStartEventDispatcher mediaStartEventDispatcher,
            HasPlaybackStatusHandler playbackStatusHandler,
            MediaPlayingTimer mediaPlayingTimer,
            PlayerState playerState)
    {
        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        // Building the wrapped client registers its player state and buffering handlers, so
        // tracking starts as soon as this object exists.
        audioTracksClient = new AudioTracksClientDefaultImpl(
                hasAudioTracksProxy,
                canFireCustomerEvents,
                customerEventBusState,
                hasAudioTracksVideoImplementation,
                mediaStartEventDispatcher,
                playbackStatusHandler,
                mediaPlayingTimer,
                playerState);
    }

    /**
     * Errors surface only as exception listener events, and both numeric arguments of those events
     * are zero.
     */
    private void submitRunnable(final Runnable runnable)
    {
        // An executor that is shut down or terminated rejects new tasks, so the request is
        // reported instead of queued.
        if ((hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()) || (hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()))
        {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to access audio tracks because player thread is unavailable.", 0, 0)));
        }
        else
        {
            hasPlayerThread.getPlayerThread().asExecutorService().submit(new Runnable() {
                @Override
                public void run()
                {
                    // Catching here sends failures to the listener; otherwise they would sit in
                    // the Future that submit returns, which is discarded.
                    try
                    {
                        runnable.run();
                    }
                    catch (RuntimeException e)
                    {
                        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to access audio tracks: " + e.getMessage(), 0, 0)));
                    }
                }
            });
        }
    }

    @Override
    public Lifecycle getLifecycle()
    {
        return audioTracksClient.getLifecycle();
    }

    /**
     * The index is checked only later, on the player thread, so an out-of-range value yields just
     * a log line there.
     */
    @Override
    public void setAudioTrackByIndex(final int audioTrackIndex)
    {
        submitRunnable(new Runnable() {
            @Override
            public void run()
            {
                audioTracksClient.setAudioTrackByIndex(audioTrackIndex);
            }
        });
    }

    /**
     * A null or blank code is forwarded unchanged and is rejected by the wrapped client with a log
     * line.
     */
    @Override
    public void setAudioTrackByLanguage(final String audioLanguageCode)
    {
        submitRunnable(new Runnable() {
            @Override
            public void run()
            {
                audioTracksClient.setAudioTrackByLanguage(audioLanguageCode);
            }
        });
    }
}
