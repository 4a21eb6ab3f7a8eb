/*
 * Supplies the advertiser implementations from AdvertiserImplementationsContainer, wrapped so that
 * their error and event callbacks run on the player thread's executor instead of the thread that
 * raised them. HasAdvertiserImplementationsImpl wraps each implementation once when get() is
 * called, and AdvertiserImplementationSharedOnPlayerThread does the thread hop. When the executor
 * is already shut down, terminated or rejects the task, the callback is dropped and a
 * PlayerException is fired on the injected exception listener instead. All other calls are
 * delegated straight through on the caller's thread.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.ads.api.HasAdvertiserImplementations;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

@SuppressWarnings("PublicConstructor")
public class HasAdvertiserImplementationsProvider implements Provider<HasAdvertiserImplementations> {

    /**
     * Read on each get(), so every result reflects the container's collection at that moment.
     */
    private final AdvertiserImplementationsContainer advertiserImplementationsContainer;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public HasAdvertiserImplementationsProvider(final AdvertiserImplementationsContainer advertiserImplementationsContainer,
                                                final HasPlayerThread hasPlayerThread,
                                                final HasPlayerExceptionListener hasPlayerExceptionListener) {
        this.advertiserImplementationsContainer = advertiserImplementationsContainer;
        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    }

    @Override
    public HasAdvertiserImplementations get() {
        // Builds new wrappers on every call. Listeners added through one result stay registered on
        // the underlying implementations, which may also appear in earlier results.
        return new HasAdvertiserImplementationsImpl(advertiserImplementationsContainer.getAdvertiserImplementations(),
                                                    hasPlayerThread,
                                                    hasPlayerExceptionListener);
    }

    /**
     * Decorator around one implementation. Only the two listener methods change behaviour; every
     * other method forwards unchanged.
     */
    private static class AdvertiserImplementationSharedOnPlayerThread implements AdvertiserImplementationShared {
        private final AdvertiserImplementationShared advertiserImplementation;
        private final HasPlayerThread hasPlayerThread;
        private final HasPlayerExceptionListener hasPlayerExceptionListener;

        private AdvertiserImplementationSharedOnPlayerThread(final AdvertiserImplementationShared advertiserImplementation,
                                                             final HasPlayerThread hasPlayerThread,
                                                             final HasPlayerExceptionListener hasPlayerExceptionListener) {
            this.advertiserImplementation = advertiserImplementation;
            this.hasPlayerThread = hasPlayerThread;
            this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        }

        @Override
        public HandlerRegistration addErrorListener(final ValueChangeHandler<AdErrorException> errorListener) {
            // Registers a wrapping handler rather than the caller's handler. The returned
            // registration therefore comes from the underlying implementation and removes that
            // wrapper.
            return advertiserImplementation.addErrorListener(new ValueChangeHandler<AdErrorException>() {
                @Override
                public void onValueChange(final ValueChangeEvent<AdErrorException> event) {
                    // Checks shutdown and termination first, because submitting to a shut-down
                    // executor would throw; an executor that shuts down between this check and the
                    // submit is caught and reported the same way.
                    if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                            && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                        try {
                            // Queues the caller's handler to run later on the player thread. This
                            // method returns as soon as the task is queued, without waiting for
                            // the handler to finish.
                            hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                                @Override
                                public Object call() throws Exception {
                                    errorListener.onValueChange(event);
                                    return null;
                                }
                            });
                        } catch (RejectedExecutionException e) {
                            // Reports a rejected submit the same way as the shut-down case, so the
                            // caller's handler is skipped in both cases.
                            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to fire advertiser error because player thread is shut down", 0, 0)));
                        }
                    } else {
                        // Reached when the executor already reports shut down or terminated. The
                        // advertiser error is not delivered and a generic player exception is
                        // fired instead.
                        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to fire advertiser error because player thread is shut down", 0, 0)));
                    }
                }
            });
        }

        @Override
        public HandlerRegistration addEventListener(final ValueChangeHandler<AdPlaybackState> eventListener) {
            // Same hop onto the player thread as addErrorListener, applied to ad playback state
            // changes. The returned registration removes the wrapping handler.
            return advertiserImplementation.addEventListener(new ValueChangeHandler<AdPlaybackState>() {
                @Override
                public void onValueChange(final ValueChangeEvent<AdPlaybackState> event) {
                    if (!hasPlayerThread.getPlayerThread().asExecutorService().isShutdown()
                            && !hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                        try {
                            // Each state change becomes its own task, handed to the executor in
                            // the order these callbacks arrive.
                            hasPlayerThread.getPlayerThread().asExecutorService().submit(new Callable<Object>() {
                                @Override
                                public Object call() throws Exception {
                                    eventListener.onValueChange(event);
                                    return null;
                                }
                            });
                        } catch (RejectedExecutionException e) {
                            // Same fallback as the error path, but the message names an advertiser
                            // event. The two numeric arguments are 0 here as well.
                            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to fire advertiser event because player thread is shut down", 0, 0)));
                        }
                    } else {
                        // Fires when the executor already reports shut down or terminated, so the
                        // playback state change is lost.
                        hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to fire advertiser event because player thread is shut down", 0, 0)));
                    }
                }
            });
        }

        /**
         * From here on each method forwards directly on the calling thread, with no executor hop
         * and no shut-down check.
         */
        @Override
        public void finish() {
            advertiserImplementation.finish();
        }

        @Override
        public AudioTrack[] getAudioTracks() {
            return advertiserImplementation.getAudioTracks();
        }

        @Override
        public AudioTrack getCurrentAudioTrack() {
            return advertiserImplementation.getCurrentAudioTrack();
        }

        @Override
        public String getId() {
            return advertiserImplementation.getId();
        }

        @Override
        public TextTrack[] getTextTracks() {
            return advertiserImplementation.getTextTracks();
        }

        @Override
        public boolean hasPlaybackView() {
            return advertiserImplementation.hasPlaybackView();
        }

        @Override
        public boolean isAdClip(final Clip clip) {
            return advertiserImplementation.isAdClip(clip);
        }

        @Override
        public boolean preloadPod(final Clip clip) {
            return advertiserImplementation.preloadPod(clip);
        }

        @Override
        public void prepareAds(final Playlist playlist) {
            advertiserImplementation.prepareAds(playlist);
        }

        @Override
        public void setAudioTrackByIndex(final int index) {
            advertiserImplementation.setAudioTrackByIndex(index);
        }

        @Override
        public void setTextTrackByIndex(final int index) {
            advertiserImplementation.setTextTrackByIndex(index);
        }

        @Override
        public void setVolume(final float volume) {
            advertiserImplementation.setVolume(volume);
        }
    }

    /**
     * Holds the wrapped implementations for one get() call. Every element is an
     * AdvertiserImplementationSharedOnPlayerThread.
     */
    private static class HasAdvertiserImplementationsImpl implements HasAdvertiserImplementations {

        /**
         * Filled only in the constructor, one wrapper per input element, in the input's order.
         */
        private final Collection<AdvertiserImplementationShared> advertiserImplementationsShared = new ArrayList<>();
        private final HasPlayerThread hasPlayerThread;
        private final HasPlayerExceptionListener hasPlayerExceptionListener;

        private HasAdvertiserImplementationsImpl(final Collection<AdvertiserImplementation> advertiserImplementations,
                                                 final HasPlayerThread hasPlayerThread,
                                                 final HasPlayerExceptionListener hasPlayerExceptionListener) {
            this.hasPlayerThread = hasPlayerThread;
            this.hasPlayerExceptionListener = hasPlayerExceptionListener;
            // A null input collection leaves the list empty instead of failing.
            if( advertiserImplementations != null){
                for (final AdvertiserImplementation advertiserImplementation : advertiserImplementations) {
                    // Each implementation gets its own wrapper, and all wrappers share the same
                    // player thread and exception listener.
                    advertiserImplementationsShared.add(new AdvertiserImplementationSharedOnPlayerThread(advertiserImplementation, this.hasPlayerThread, this.hasPlayerExceptionListener));
                }
            }
        }

        @Override
        public Collection<AdvertiserImplementationShared> getAdvertiserImplementations() {
            // Returns the internal list itself, so any caller that changes it changes what this
            // object later returns.
            return advertiserImplementationsShared;
        }
    }


}
