/*
 * Adapts an advertiser's ad pod playback to the timeline's resource interface. Each load, seek or
 * seekAndPause stores the clip in clipMap under a synthetic URL and passes that URL, inside a
 * StreamInfo, to the current ResourceSingletonStateAds. The inner CanLoadMediaAdvertiserImpl maps
 * such a URL back to its clip and asks the advertiser to preload that pod. The preload result is
 * kept in preloaded, and the inner MediaControllerDefaultImpl only starts the ad when it is true.
 * Advertiser state and error events become completion and error events on the shared
 * hasPlaybackStatusHandler.
 */
package com.calbeto.adk.timeline.media.impl;

import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.data.MediaType;
import com.calbeto.adk.timeline.media.api.AdvertiserImplementationResource;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.ads.api.AdErrorException;
import com.calbeto.pdk.ads.api.AdMediaPlayerControl;
import com.calbeto.pdk.ads.api.AdPlaybackState;
import com.calbeto.pdk.ads.api.AdvertiserImplementationShared;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.Clip;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertiserImplementationSingletonResourceImpl implements AdvertiserImplementationResource, Lifecycle {
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so these three collaborators are already
     * set when the constructor calls reset and hands them to the first state object.
     */
    private CanLoadMedia canLoadMedia = new CanLoadMediaAdvertiserImpl();
    private MediaController.MediaPlayerControl mediaController = new MediaControllerDefaultImpl();

    private HasPlaybackStatusHandler hasPlaybackStatusHandler = new HasPlaybackStatusHandlerDefaultImpl();

    private ResourceSingletonState resourceSingletonState;

    private AdvertiserImplementationShared advertiserImplementation;

    /**
     * Keys are the synthetic URLs built by addClipToMap; the map is emptied on every reset.
     */
    private Map<URL, Clip> clipMap = new HashMap<>();

    /**
     * Set by each loadMedia call, true only when the URL was in clipMap and preloadPod reported
     * success; read by MediaControllerDefaultImpl.start.
     */
    private boolean preloaded = false;

    private AdMediaPlayerControl adMediaPlayerControl;

    @Inject
    public AdvertiserImplementationSingletonResourceImpl(AdvertiserImplementationShared advertiserImplementation,
                                                         AdMediaPlayerControl adMediaPlayerControl) {
        this.advertiserImplementation = advertiserImplementation;
        this.adMediaPlayerControl = adMediaPlayerControl;
        // Registrations are kept in handlerRegistrations and removed in destroy().
        handlerRegistrations.add(advertiserImplementation.addEventListener(new ValueChangeHandler<AdPlaybackState>() {
            @Override
            public void onValueChange(ValueChangeEvent<AdPlaybackState> event) {
                adPlaybackStateHandler(event.getValue());
            }
        }));
        handlerRegistrations.add(advertiserImplementation.addErrorListener(new ValueChangeHandler<AdErrorException>() {
            @Override
            public void onValueChange(ValueChangeEvent<AdErrorException> event) {
                // Any advertiser error is reported as a generic ad playback error with zero codes;
                // the exception itself is not passed on.
                hasPlaybackStatusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(0, 0, MediaType.AD.name())));
            }
        }));
        // Creates the first ResourceSingletonStateAds, so resourceSingletonState is non-null for
        // every method after construction.
        reset();
    }

    private void adPlaybackStateHandler(AdPlaybackState adPlaybackState) {
        // Only the end of an ad or of a pod produces a completion event; every other state is
        // ignored here.
        switch (adPlaybackState.getState()) {
            case ON_AD_END:
            case ON_AD_POD_END:
                hasPlaybackStatusHandler.getOnCompletionHandler().fireEvent(new ValueChangeEvent<PlaybackCompletion>(new PlaybackCompletion()));
                break;
        }
    }

    private URL addClipToMap(Clip clip) {
        try {
            URL URL = new URL("http://" + clip.hashCode());
            clipMap.put(URL, clip);
            return URL;
        }
        catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public LiveMediaPlayerControl asLiveMediaPlayerControl() {
        // Returns a fresh object on each call that reports ads as non-live with no buffer and a
        // live position of -1, and ignores DVR seeks.
        return new LiveMediaPlayerControl() {

            @Override
            public long getBufferDuration() {
                return 0;
            }

            @Override
            public boolean isLive() {
                return false;
            }

            @Override
            public long getLiveCurrentPosition() {
                return -1;
            }

            @Override
            public void dvrSeekTo(long l) {

            }
        };
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        // Callers get the advertiser's control directly, without the preloaded check that
        // MediaControllerDefaultImpl.start applies for the state object.
        return adMediaPlayerControl;
    }

    @Override
    public HasPlaybackStatusHandler asPlaybackStatusHandler() {
        return hasPlaybackStatusHandler;
    }

    @Override
    public void destroy() {
        // Listeners are removed before hasPlaybackStatusHandler is nulled, since both listeners
        // dereference it.
        for (HandlerRegistration registration : handlerRegistrations) {
            registration.removeHandler();
        }
        handlerRegistrations.clear();
        // Once these fields are null, destroy must be the last call; a later reset or load would
        // hand null collaborators to a new state.
        hasPlaybackStatusHandler = null;
        adMediaPlayerControl = null;
        advertiserImplementation = null;
        canLoadMedia = null;
        mediaController = null;
        if (resourceSingletonState != null) {
            resourceSingletonState.getLifecycle().destroy();
        }
    }

    @Override
    public void load(Clip clip, int seekTo) {
        resourceSingletonState.load(new StreamInfo(
                                          clip.getStreamType(),
                                          addClipToMap(clip),
                                          false
                                   ),
                                   seekTo
        );
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {
        resourceSingletonState.release();
    }

    @Override
    public void reset() {
        // Clearing here limits clipMap to clips stored since the last reset; the previous state's
        // lifecycle is destroyed before a fresh one replaces it.
        clipMap.clear();
        if (resourceSingletonState != null) {
            resourceSingletonState.getLifecycle().destroy();
        }
        resourceSingletonState = new ResourceSingletonStateAds(
                                        canLoadMedia,
                                        mediaController,
                                        hasPlaybackStatusHandler
                                 );
    }

    @Override
    public void seek(Clip clip, int seekTo) {
        resourceSingletonState.seek(
                                     new StreamInfo(
                                               clip.getStreamType(),
                                               addClipToMap(clip),
                                               false
                                     ),
                                     seekTo
        );
    }

    @Override
    public void seekAndPause(Clip clip, int seekTo) {
        resourceSingletonState.seekAndPause(new StreamInfo(clip.getStreamType(),
                                                    addClipToMap(clip),
                                                    false
                                            ),
                                            seekTo
        );
    }

    @Override
    public void start() {
        resourceSingletonState.start();
    }

    @Override
    public void startAndPause() {
        resourceSingletonState.startAndPause();
    }

    @Override
    public void unload() {
        // The advertiser is finished before the state unloads its media.
        advertiserImplementation.finish();
        resourceSingletonState.unload();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    /**
     * Forwards every call to adMediaPlayerControl; this is the controller handed to the state
     * object in reset.
     */
    private class MediaControllerDefaultImpl implements MediaController.MediaPlayerControl {

        @Override
        public boolean canPause() {
            return adMediaPlayerControl.canPause();
        }

        @Override
        public boolean canSeekBackward() {
            return adMediaPlayerControl.canSeekBackward();
        }

        @Override
        public boolean canSeekForward() {
            return adMediaPlayerControl.canSeekForward();
        }

        @Override
        public int getAudioSessionId() {
            return adMediaPlayerControl.getAudioSessionId();
        }

        @Override
        public int getBufferPercentage() {
            return adMediaPlayerControl.getBufferPercentage();
        }

        @Override
        public int getCurrentPosition() {
            return adMediaPlayerControl.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return adMediaPlayerControl.getDuration();
        }

        @Override
        public boolean isPlaying() {
            return adMediaPlayerControl.isPlaying();
        }

        @Override
        public void pause() {
            adMediaPlayerControl.pause();
        }

        @Override
        public void seekTo(int i) {
            adMediaPlayerControl.seekTo(i);
        }

        @Override
        public void start() {
            // If the last preload failed or its URL was unknown, an ad error is fired instead of
            // starting playback.
            if (preloaded) {
                adMediaPlayerControl.start();
            }
            else {
                hasPlaybackStatusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<PlaybackError>(new PlaybackError(0, 0, MediaType.AD.name())));
            }
        }

    }

    private class CanLoadMediaAdvertiserImpl implements CanLoadMedia {

        @Override
        public void loadMedia(URL mediaURL, String mediaType) {
            // Delegates with a cue point of 0.
            loadMedia(mediaURL, 0, mediaType);
        }

        @Override
        public void loadMedia(URL mediaURL, int cuePoint, String mediaType) {
            // A URL not in clipMap, such as one stored before the last reset, leaves preloaded
            // false.
            if (clipMap.containsKey(mediaURL)) {
                preloaded = advertiserImplementation.preloadPod(clipMap.get(mediaURL));
            }
            else {
                preloaded = false;
            }
            // Prepared is fired whether or not the preload succeeded; a failure surfaces only when
            // start is called.
            hasPlaybackStatusHandler.getOnPreparedHandler().fireEvent(new ValueChangeEvent<PlaybackPrepared>(new PlaybackPrepared()));
        }

        @Override
        public void unload() {
        }
    }
}
