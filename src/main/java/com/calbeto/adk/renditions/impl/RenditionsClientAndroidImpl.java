/*
 * Runs rendition selection on the player thread. The constructor builds a
 * RenditionsClientDefaultImpl from the injected collaborators. Each bitrate or index request is
 * wrapped in a Runnable, submitted to the player thread's executor, and there passed to that inner
 * client. When the executor is shut down or terminated, the request is dropped and a
 * PlayerException is fired to the exception listener instead. The lifecycle is the inner client's.
 */
package com.calbeto.adk.renditions.impl;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.CustomerEventBusState;
import com.calbeto.adk.player.event.dispatcher.api.MediaStartEventDispatcher;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.adk.renditions.api.HasRenditions;
import com.calbeto.adk.renditions.api.RenditionsClient;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.eventbus.api.CanFireEvents;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.state.api.PlayerState;

import javax.inject.Inject;
import javax.inject.Named;

public class RenditionsClientAndroidImpl implements RenditionsClient {

    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    /**
     * Inner client that does the actual selection and event handling; it is created here rather
     * than injected, and callers reach it only through the forwarding methods and getLifecycle.
     */
    private final RenditionsClient renditionsClient;

    @Inject
    public RenditionsClientAndroidImpl(HasPlayerThread hasPlayerThread,
                                       HasPlayerExceptionListener hasPlayerExceptionListener,
                                       MediaStartEventDispatcher mediaStartEventDispatcher,
                                       @Named("hasRenditionsVideoImplementation")
                                             HasRenditions hasRenditionsVideoImplementation,
                                       HasPlaybackStatusHandler hasPlaybackStatusHandler,
                                       @Named("CanFireCustomerEvents")
                                               CanFireEvents canFireCustomerEvents,
                                       CustomerEventBusState customerEventBusState,
                                       PlayerState playerState) {
        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.renditionsClient = new RenditionsClientDefaultImpl(mediaStartEventDispatcher,
                hasRenditionsVideoImplementation, hasPlaybackStatusHandler, canFireCustomerEvents,
                customerEventBusState, playerState);
    }

    /**
     * Checks both isShutdown and isTerminated before submitting; in either case the runnable never
     * runs and the only result is the PlayerException, with codes 0 and 0, sent to the listener.
     */
    private void submitRunnable(Runnable runnable) {
        if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() ||
                hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<>(
                    new PlayerException("failed to access renditions because player thread is unavailable.", 0, 0)));
            return;
        }
        hasPlayerThread.getPlayerThread().asExecutorService().submit(runnable);
    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns the inner client's lifecycle, which is that client itself, so destroy
        // unregisters its player handlers.
        return renditionsClient.getLifecycle();
    }

    @Override
    public void setRenditionByBitrate(final int bitrate) {
        // Returns before the selection happens; the bitrate is captured now and checked later by
        // the inner client's synchronized method on the player thread.
        submitRunnable(new Runnable() {
            @Override
            public void run() {
                renditionsClient.setRenditionByBitrate(bitrate);
            }
        });
    }

    @Override
    public void setRenditionByIndex(final int index) {
        // Same asynchronous path as setRenditionByBitrate; an out-of-range index is rejected, with
        // a warning, only once the runnable runs.
        submitRunnable(new Runnable() {
            @Override
            public void run() {
                renditionsClient.setRenditionByIndex(index);
            }
        });
    }
}
